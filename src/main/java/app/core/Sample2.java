package app.core;

/**
 * One video sample waiting for the next fragment of the fragmented MP4 writer: its decode time
 * (90 kHz units), whether it is a key frame, and its length-prefixed NAL data.
 */
public final class Sample2 {
    public final long dts;
    public final boolean keyFrame;
    public final byte[] data;

    public Sample2(long dts, boolean keyFrame, byte[] data) {
        this.dts = dts;
        this.keyFrame = keyFrame;
        this.data = data;
    }
}
