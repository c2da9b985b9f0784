/*
 * Contract for an object that can be started, paused, cleared and asked about its state.
 */
package app.core;

public interface PlaybackController {
    void clear();

    boolean isComplete();

    boolean isPaused();

    boolean isReady();

    boolean isRunning();

    boolean isSameAs(PlaybackController playbackController);

    void pause();

    void start();
}
