package app.core;

/**
 * A PCM source of the direct mirror (DirectBaseMirroring, the AirPlay sender). prepareAudio sets
 * the sample rate and the channel layout and calls configureChannels; processCallback starts
 * delivering 16-bit PCM frames to the listener until stop.
 */
public abstract class AudioSourceBase {
    public int sampleRate = 44100;
    public boolean stereo;

    /** Sets the channel layout the next processCallback reads with. */
    public void configureChannels(boolean stereo) {
        this.stereo = stereo;
    }

    /** Bytes of one block of 1024 samples per channel. */
    public final int blockBytes() {
        return 1024 * 2 * (stereo ? 2 : 1);
    }

    public abstract void processCallback(FrameListener2 listener);

    public abstract void stop();

    public abstract void release();
}
