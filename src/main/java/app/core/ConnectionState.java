package app.core;

/**
 * The state of a remote-control connection. Declaration order fixes ordinal(), which
 * CastConnectionController.runWhenReady switches on: CONNECTING 0,
 * DISCONNECTED 1, CONNECTED 2, FAILED 3.
 */
public enum ConnectionState {
    CONNECTING,
    DISCONNECTED,
    CONNECTED,
    FAILED
}
