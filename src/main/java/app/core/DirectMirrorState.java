package app.core;

/**
 * Whether a direct mirror session (the phone's screen streamed straight to the TV) is running.
 * The direct streamer sets it when its stream starts and clears it when the stream stops.
 */
public final class DirectMirrorState {
    public static volatile boolean running;

    private DirectMirrorState() {
    }

    public static boolean isRunning() {
        return running;
    }
}
