package app.core;

/**
 * Posted with StreamStopEvent when a direct stream that the TV had already started stops, so the
 * user is told the connection dropped.
 */
public final class AudioStopEvent {
}
