package app.core;

/**
 * A PCM source of the direct mirror (DirectBaseMirroring, the AirPlay sender). prepareAudio sets
 * the sample rate and the channel layout and calls configureChannels; processCallback starts
 * delivering 16-bit PCM frames to the listener until stop. The field names are the ones the
 * decompiled callers use: isStopped holds the sample rate in Hz, troubleshooting is true for
 * stereo.
 */
public abstract class AudioSourceBase {
    public int isStopped = 44100;
    public boolean troubleshooting;

    /** Sets the channel layout the next processCallback reads with. */
    public void configureChannels(boolean stereo) {
        this.troubleshooting = stereo;
    }

    /** Bytes of one block of 1024 samples per channel. */
    public final int blockBytes() {
        return 1024 * 2 * (troubleshooting ? 2 : 1);
    }

    public abstract void processCallback(FrameListener2 listener);

    public abstract void stop();

    public abstract void release();
}
