package app.core;

/**
 * The connection states a cast screen shows. Only showConnectedState is required; a screen
 * overrides the other states it shows and ignores the rest.
 */
public interface ConnectionHooks {
    void showConnectedState();

    default void showDisconnectedState() {
    }

    default void onDeviceConnected() {
    }

    default void onDeviceDisconnected() {
    }

    default void onCastConnected() {
    }

    default void onCastDisconnected() {
    }

    default void onCastFailed() {
    }

    default void onConnectFailed() {
    }

    default void onConnectFailedContent() {
    }

    default void onConnectionReset() {
    }

    default void onCastPending() {
    }

    default void onCastPrepared() {
    }

    default void onCastStopped() {
    }

    default void onCastIdle() {
    }

    default void onPlaybackIdle() {
    }

    default void onMediaReady() {
    }

    default void onSessionEnded() {
    }
}
