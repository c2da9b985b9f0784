/*
 * Passes the given timeline data to BaseTimeline2 and adds no behaviour.
 */
package app.core;

public final class WrappedTimeline extends BaseTimeline2 {
    public WrappedTimeline(TimelineData t) {
        super(t);
    }
}
