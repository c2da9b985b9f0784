package app.core;

/**
 * A snapshot of the fragmented MP4 writer's counters (FragmentedMp4Writer.getStats), printed in
 * the direct stream's diagnostics. error is the writer's last problem (e.g. "sps_changed"),
 * or null.
 */
public final class CodecCapability {
    public final boolean headerWritten;
    public final int frameCount;
    public final long segmentCount;
    public final long fragmentCount;
    public final long paddedFrameCount;
    public final long droppedFrameCount;
    public final long lateFrameCount;
    public final long delayedFragmentCount;
    public final long nonMonotonicCount;
    public final long backwardsPtsCount;
    public final long noFormatDropCount;
    public final long audioLeadMs;
    public final String error;

    public CodecCapability(boolean headerWritten, int frameCount, long segmentCount, long fragmentCount, long paddedFrameCount, long droppedFrameCount, long lateFrameCount, long delayedFragmentCount, long nonMonotonicCount, long backwardsPtsCount, long noFormatDropCount, long audioLeadMs, String error) {
        this.headerWritten = headerWritten;
        this.frameCount = frameCount;
        this.segmentCount = segmentCount;
        this.fragmentCount = fragmentCount;
        this.paddedFrameCount = paddedFrameCount;
        this.droppedFrameCount = droppedFrameCount;
        this.lateFrameCount = lateFrameCount;
        this.delayedFragmentCount = delayedFragmentCount;
        this.nonMonotonicCount = nonMonotonicCount;
        this.backwardsPtsCount = backwardsPtsCount;
        this.noFormatDropCount = noFormatDropCount;
        this.audioLeadMs = audioLeadMs;
        this.error = error;
    }

    @Override
    public String toString() {
        return "CodecCapability("
                + "headerWritten=" + headerWritten
                + ", frameCount=" + frameCount
                + ", segmentCount=" + segmentCount
                + ", fragmentCount=" + fragmentCount
                + ", paddedFrameCount=" + paddedFrameCount
                + ", droppedFrameCount=" + droppedFrameCount
                + ", lateFrameCount=" + lateFrameCount
                + ", delayedFragmentCount=" + delayedFragmentCount
                + ", nonMonotonicCount=" + nonMonotonicCount
                + ", backwardsPtsCount=" + backwardsPtsCount
                + ", noFormatDropCount=" + noFormatDropCount
                + ", audioLeadMs=" + audioLeadMs
                + ", error=" + error
                + ")";
    }
}
