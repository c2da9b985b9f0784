package app.core;

/**
 * Told when an operation has finished; e is null on success.
 */
public interface CompletionCallback {
    void onComplete(Exception e);
}
