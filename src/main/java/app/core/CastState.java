package app.core;

/**
 * The life of an AirPlay mirror session: idle, paired with the receiver, mirroring, failed, or
 * closed.
 */
public enum CastState {
    IDLE,
    PAIRED,
    MIRRORING,
    FAILED,
    CLOSED
}
