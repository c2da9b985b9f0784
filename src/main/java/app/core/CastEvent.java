package app.core;

/**
 * Posted (EventBus) once the TV has been directed to the phone's stream: the stream server got
 * the TV's request, or the Roku direct stream started. isDelayed marks a TV that is still opening
 * its player, so screens wait a little before they show the stream screen.
 */
public final class CastEvent {
    public final boolean isDelayed;

    public CastEvent(boolean isDelayed) {
        this.isDelayed = isDelayed;
    }
}
