package app.core;

/** Posted (sticky) when starting a cast failed; screens drop their waiting state. */
public final class StopCastEvent {
}
