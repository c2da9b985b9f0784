package app.core;

/**
 * Told when casting stops.
 */
public interface CastEventListener {
    void onStop();
}
