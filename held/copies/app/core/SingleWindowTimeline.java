/*
 * A timeline with exactly one window and one period. getWindow fills the caller's window object
 * from the stored MediaEntry and marks it as a placeholder. getPeriod fills the caller's period
 * object. Period lookups recognize only the shared SingleWindowSource.PERIOD_UID, at index 0.
 */
package app.core;

public final class SingleWindowTimeline extends BaseTimeline {
    public final MediaEntry window;

    public SingleWindowTimeline(MediaEntry window) {
        this.window = window;
    }

    @Override
    public final int getWindowCount() {
        return 1;
    }

    @Override
    public final TimelineWindow getWindow(int window, TimelineWindow timeline, long windowIndex) {
        Object uid = TimelineWindow.DEFAULT_UID;
        // The window index is ignored because only one window exists. The passed object is filled
        // and returned rather than a new one being allocated.
        timeline.set(this.window, false, true, null, -9223372036854775807L);
        timeline.isPlaceholder = true;
        return timeline;
    }

    @Override
    public final int getPeriodCount() {
        return 1;
    }

    @Override
    public final PlaybackPeriod getPeriod(int period, PlaybackPeriod playbackPeriod, boolean adGroupIndex) {
        AdGroupState none = AdGroupState.NONE;
        // The id (0) and the uid are filled only when the boolean argument is true. Otherwise both
        // stay null.
        playbackPeriod.set(adGroupIndex ? Integer.valueOf(0) : null, adGroupIndex ? SingleWindowSource.PERIOD_UID : null, 0, -9223372036854775807L, true);
        return playbackPeriod;
    }

    @Override
    public final int getIndexOfPeriod(Object uid) {
        // Compared by reference, so only the exact shared PERIOD_UID object maps to 0. Anything
        // else gives -1.
        return uid == SingleWindowSource.PERIOD_UID ? 0 : -1;
    }

    @Override
    public final Object getUidOfPeriod(int period) {
        return SingleWindowSource.PERIOD_UID;
    }
}
