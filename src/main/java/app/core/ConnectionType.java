package app.core;

/**
 * How the app is connected to a TV right now: not at all, through Connect SDK (Chromecast, DLNA,
 * Roku, Samsung, LG, Fire TV), or through an AirPlay session.
 */
public enum ConnectionType {
    NONE,
    CONNECT_SDK,
    AIRPLAY
}
