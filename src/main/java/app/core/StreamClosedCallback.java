package app.core;

/**
 * Told when a stream has closed; exc is the cause, or null for a normal close.
 */
public interface StreamClosedCallback {
    void onStreamClosed(Exception exc);
}
