/*
 * Passes a TimelineSource to BaseTimeline2 and adds nothing of its own.
 */
package app.core;

public final class ResourceWrapper extends BaseTimeline2 {
    public ResourceWrapper(TimelineSource source) {
        super(source);
    }
}
