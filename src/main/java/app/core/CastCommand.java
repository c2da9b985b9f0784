package app.core;

/**
 * Commands CastCommandSender sends to the TV of the running AirPlay session.
 */
public enum CastCommand {
    MUTE,
    VOLUME_UP,
    VOLUME_DOWN
}
