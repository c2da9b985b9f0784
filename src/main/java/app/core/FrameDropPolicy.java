/*
 * Decides, once per reporting window, whether a stalled encoder needs recovery. Two streak
 * counters are used: windows where the encoder was fed but produced no frames, and windows where
 * key frames were requested but none arrived while the pipe was not blocked. An inactive window
 * resets both streaks but keeps rebuildCount.
 */
package app.core;

public final class FrameDropPolicy {
    public int droppedFrames;
    public int rebuildCount;
    public int stalledFrames;

    public FrameDropPolicy(int ignored) {
    }

    public FrameDropPolicy() {
    }

    /**
     * Checks are made in order: rebuild, give up on the encoder, give up on key frames, then a
     * soft recovery. Worked example: a tenth fed, empty window on the first occurrence returns
     * REBUILD_ENCODER and resets both streaks. Ten more such windows return GIVE_UP with a note
     * that the encoder was rebuilt once.
     */
    public RecoveryResult classify(boolean encoderFed, long encodedFrames, long keyFrames, long keyFrameRequests, boolean pipeBlocked, boolean active) {
        if (!active) {
            this.droppedFrames = 0;
            this.stalledFrames = 0;
            return new RecoveryResult();
        }
        // A window with any output, or one where the encoder was not fed, ends the streak.
        int zeroWindows = (!encoderFed || encodedFrames != 0) ? 0 : this.droppedFrames + 1;
        this.droppedFrames = zeroWindows;
        // A blocked pipe, no pending request, or any key frame received resets this streak.
        int keyWaitWindows = (keyFrameRequests <= 0 || keyFrames != 0 || pipeBlocked) ? 0 : this.stalledFrames + 1;
        this.stalledFrames = keyWaitWindows;
        FrameType frameType = FrameType.ENCODER;
        if (zeroWindows >= 10) {
            int rebuilds = this.rebuildCount;
            // Allows only one rebuild per instance, because rebuildCount is never reset.
            if (rebuilds < 1) {
                this.rebuildCount = rebuilds + 1;
                this.droppedFrames = 0;
                this.stalledFrames = 0;
                return new RecoveryResult(RecoveryAction.REBUILD_ENCODER, frameType, Concat.join("encoder ra 0 khung suốt ", zeroWindows, " cửa sổ dù vẫn được nuôi"));
            }
        }
        RecoveryAction recoveryAction = RecoveryAction.GIVE_UP;
        if (zeroWindows >= 10) {
            StringBuilder sb = new StringBuilder("encoder ra 0 khung suốt ");
            sb.append(this.droppedFrames);
            sb.append(" cửa sổ dù vẫn được nuôi");
            sb.append(this.rebuildCount > 0 ? Concat.finish(this.rebuildCount, " lần)", new StringBuilder(" (đã dựng lại encoder ")) : "");
            return new RecoveryResult(recoveryAction, frameType, sb.toString());
        }
        FrameType frameType2 = FrameType.IDR;
        // Twelve windows waiting for a key frame give up with the IDR frame type.
        if (keyWaitWindows >= 12) {
            return new RecoveryResult(recoveryAction, frameType2, Concat.finish(this.stalledFrames, " cửa sổ, encoder không đáp lệnh xin", new StringBuilder("lớp Go chờ khung khoá suốt ")));
        }
        RecoveryAction recoveryAction2 = RecoveryAction.RECOVER;
        // RECOVER fires only when a streak equals exactly 3 or 5, so it is issued once per streak
        // rather than on every window. Otherwise an empty result is returned.
        return zeroWindows == 3 ? new RecoveryResult(recoveryAction2, frameType, Concat.finish(this.droppedFrames, " cửa sổ liền dù vẫn được nuôi", new StringBuilder("encoder ra 0 khung "))) : keyWaitWindows == 5 ? new RecoveryResult(recoveryAction2, frameType2, Concat.finish(this.stalledFrames, " cửa sổ liền khi ống không tắc", new StringBuilder("lớp Go chờ khung khoá "))) : new RecoveryResult();
    }

    /**
     * Restores all three counters, for example to resume an earlier policy state.
     */
    public FrameDropPolicy(int droppedFrames, int stalledFrames, int rebuildCount) {
        this.droppedFrames = droppedFrames;
        this.stalledFrames = stalledFrames;
        this.rebuildCount = rebuildCount;
    }
}
