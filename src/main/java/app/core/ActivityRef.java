package app.core;

/**
 * The splash screen as seen by the app-open ad flow (TabManager, AdEventCallback): told to move
 * on once the ad is done or missing.
 */
public interface ActivityRef {
    void proceed();

    default void onReady() {
    }

    default void onResumeRequested() {
    }
}
