package app.core;

/**
 * One once-per-second measurement window of the direct stream, built by
 * DirectStreamer.adjustBitrate and judged by BitrateController.onStats.
 */
public final class RateSample {
    /** Frames per second the screen source delivered to the renderer. */
    public final double measuredFps;
    /** Encoded video frames per second. */
    public final double outputFps;
    /** Share of the window (0..1) the delivery queue spent congested. */
    public final double stallRatio;
    /** Share of the window's writes (0..1) that were dropped. */
    public final double dropRatio;
    /** Wi-Fi link speed in Mbps; 0 or less when unknown. */
    public final int linkSpeed;
    /** Bits per second the encoder produced in the window. */
    public final long encoderBitrate;
    /** Longest single congestion period in the window (ns). */
    public final long maxStallNs;
    /** Total congestion time in the window (ns). */
    public final long totalStallNs;
    /** Size of the last key frame in bytes; 0 when it does not fit the current bitrate. */
    public final long byteCount;

    public RateSample(double measuredFps, double outputFps, double stallRatio, double dropRatio, int linkSpeed,
            long encoderBitrate, long maxStallNs, long totalStallNs, long byteCount) {
        this.measuredFps = measuredFps;
        this.outputFps = outputFps;
        this.stallRatio = stallRatio;
        this.dropRatio = dropRatio;
        this.linkSpeed = linkSpeed;
        this.encoderBitrate = encoderBitrate;
        this.maxStallNs = maxStallNs;
        this.totalStallNs = totalStallNs;
        this.byteCount = byteCount;
    }

    /**
     * How much of the congestion time was one continuous stall (0..1): near 1 means a single
     * jam, low values mean short stalls spread over the window. 0 without congestion.
     */
    public double getConfidence() {
        if (totalStallNs <= 0L) {
            return 0.0;
        }
        return Math.min(1.0, (double) maxStallNs / (double) totalStallNs);
    }
}
