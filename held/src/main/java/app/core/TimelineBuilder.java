/*
 * Builder that writes time and mode into a wrapped TimelineMessage, calling ensureMutable before
 * each write.
 */
package app.core;

public final class TimelineBuilder extends BaseTimeline2 {

    public TimelineBuilder(GeneratedMessage m) {
        super(m);
    }

    public void setTimeMillis(long millis) {
        this.ensureMutable();
        ((TimelineMessage) this.message).setTimeMillis(millis);
    }

    public void setMode(int mode) {
        this.ensureMutable();
        ((TimelineMessage) this.message).setMode(mode);
    }
}
