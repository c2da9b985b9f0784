/*
 * Declares the start, stop and onDestroy hooks a session type implements.
 */
package app.core;

public interface SessionLifecycle {
    void start();

    void stop();

    void onDestroy();
}
