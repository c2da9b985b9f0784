/*
 * scrollToIndex calls ensureMutable, then stores the index as the int value of the held
 * ConfigMessage.
 */
package app.core;

public final class ScrollIndexer extends BaseTimeline2 {
    public final void scrollToIndex(int i) {
        ensureMutable();
        ((ConfigMessage) this.message).setValue(i);
    }

    public ScrollIndexer(TimelineHost timelineHost) {
        super(timelineHost);
    }
}
