package app.core;

/**
 * Where the end of a mirror session came from: the user stopped it, the app's process or
 * service went away, or the TV disconnected.
 */
public enum CastSessionAddress {
    USER,
    APP_DEATH,
    TV_DISCONNECT
}
