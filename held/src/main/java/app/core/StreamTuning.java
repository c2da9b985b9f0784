package app.core;

/**
 * Process-wide tuning of the current direct stream, set by DirectStreamer.prepareStreamSource for
 * the target device (36 for Roku, 0 otherwise).
 */
public final class StreamTuning {
    public static volatile int tuningLevel;

    private StreamTuning() {
    }
}
