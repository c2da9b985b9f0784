/*
 * Wraps a Timeline and offers two setters, each calling ensureMutable() before writing a timeout
 * settings object or a label into the wrapped PlaybackSettings instance.
 */
package app.core;

public final class DelegatingPresenter extends BaseTimeline2 {
    public DelegatingPresenter(Timeline timeline) {
        super(timeline);
    }

    public void setFilter(TimeoutSettings child) {
        ensureMutable();
        ((PlaybackSettings) this.instance).setTimeouts(child);
    }

    public void setTitle(String str) {
        ensureMutable();
        ((PlaybackSettings) this.instance).setLabel(str);
    }
}
