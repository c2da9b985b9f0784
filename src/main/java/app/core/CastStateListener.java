package app.core;

/**
 * Told when casting starts.
 */
public interface CastStateListener {
    void onStart();
}
