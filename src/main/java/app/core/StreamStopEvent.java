package app.core;

/** Posted when the direct stream stops (the TV no longer takes it). */
public final class StreamStopEvent {
}
