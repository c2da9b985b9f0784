package app.core;

/**
 * Verdict of FrameDropPolicy.classify for one window: no action (the no-argument form), or the
 * action to take, the pipeline part it concerns and a log line saying why.
 */
public final class RecoveryResult {
    public final RecoveryAction action;
    public final FrameType frameType;
    public final String reason;

    public RecoveryResult() {
        this(null, null, null);
    }

    public RecoveryResult(RecoveryAction action, FrameType frameType, String reason) {
        this.action = action;
        this.frameType = frameType;
        this.reason = reason;
    }
}
