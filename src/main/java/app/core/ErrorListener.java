package app.core;

/**
 * Told when an operation failed with an exception.
 */
public interface ErrorListener {
    void onError(Exception e);
}
