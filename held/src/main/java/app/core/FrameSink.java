package app.core;

/**
 * A handler for events.
 */
public abstract class FrameSink {

    /**
     * Handles an event.
     *
     * @param event the event to handle
     */
    public abstract void onEvent(ResultListener5 event);
}
