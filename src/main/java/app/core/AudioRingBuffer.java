package app.core;

/**
 * Shared state of the direct-audio PCM ring: PcmResampler writes 16-bit PCM into data while a
 * PCM source is attached, and the preview screens read the source, rate and downmix settings
 * when they build their player.
 */
public final class AudioRingBuffer {
    /** Ring size in bytes: half a second of 16-bit stereo at 44.1 kHz. */
    public static final int CAPACITY = 88200;

    public static final Object lock = new Object();

    public static final byte[] data = new byte[CAPACITY];

    /** Next byte of data to write, always below CAPACITY. */
    public static int writeIndex;

    /** Bytes written and not read yet. */
    public static int available;

    /** How often a write found the ring full. */
    public static long overflowCount;

    /** Set once audio has reached the ring. */
    public static volatile boolean enabled;

    /** Cleared when a preview closes, before its players stop. */
    public static volatile boolean audioRunning;

    /**
     * The direct-audio source the ring feeds; null while no direct audio is streamed.
     * PcmResampler only writes while this is set.
     */
    public static volatile Object instance;

    /** Rate the PCM is resampled to. */
    public static volatile int targetRate;

    /** Keeps stereo PCM as it is instead of mixing it down to mono. */
    public static volatile boolean skipDownmix;

    private AudioRingBuffer() {
    }
}
