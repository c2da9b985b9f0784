package app.core;

/**
 * Asked to stop what the screen is casting (from the notification's Stop action or a dropped
 * connection).
 */
public interface StopListener {
    void onStopRequested();
}
