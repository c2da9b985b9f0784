/*
 * Holds the mutable state of one playback window: its uid, the media entry it belongs to, live
 * settings, positions, duration, start times and period range. setWindow resets every field for
 * reuse and fills in the shared placeholder uid and the default entry. The static block builds
 * both of these once. equals and hashCode cover the same fields, and manifest is left out of both.
 */
package app.core;

import android.net.Uri;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class TimelineWindow2 {
    public static final Object PLACEHOLDER_OBJECT;
    public static final MediaEntry DEFAULT_TIMELINE;
    public Object manifest;
    public long defaultPositionUs;
    public long durationUs;
    public LiveConfig liveConfiguration;
    public boolean isPlaceholder;
    public long presentationStartTimeMs;
    public long windowStartTimeMs;
    public int firstPeriodIndex;
    public int lastPeriodIndex;
    public long positionInFirstPeriodUs;
    /**
     * The default uid is the shared placeholder object, which equals only itself.
     */
    public Object uid = PLACEHOLDER_OBJECT;
    public MediaEntry timeline = DEFAULT_TIMELINE;
    public boolean isSeekable;
    public boolean isDynamic;
    public long elapsedRealtimeEpochOffsetMs;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else {
            // Requires the exact same class rather than instanceof, so a subclass instance never
            // compares equal.
            if (obj != null && TimelineWindow2.class.equals(obj.getClass())) {
                TimelineWindow2 other = (TimelineWindow2) obj;
                if (Objects.equals(uid, other.uid) && Objects.equals(timeline, other.timeline) && Objects.equals(liveConfiguration, other.liveConfiguration) && positionInFirstPeriodUs == other.positionInFirstPeriodUs && defaultPositionUs == other.defaultPositionUs && durationUs == other.durationUs && isSeekable == other.isSeekable && isDynamic == other.isDynamic && isPlaceholder == other.isPlaceholder && presentationStartTimeMs == other.presentationStartTimeMs && windowStartTimeMs == other.windowStartTimeMs && firstPeriodIndex == other.firstPeriodIndex && lastPeriodIndex == other.lastPeriodIndex && elapsedRealtimeEpochOffsetMs == other.elapsedRealtimeEpochOffsetMs) {
                    return true;
                }
            }

            return false;
        }
    }

    public final boolean isLive() {
        // A window counts as live only while a live configuration is set.
        return liveConfiguration != null;
    }

    public final void setWindow(MediaEntry mediaEntry, boolean seekable, boolean dynamic, LiveConfig liveConfig, long presentationStart, long windowStart) {
        // Each reset puts back the placeholder uid, so a reused window doesn't keep the previous
        // identity.
        uid = PLACEHOLDER_OBJECT;
        // A null entry is replaced by the default, so timeline is non-null after this method.
        if (mediaEntry == null) {
            mediaEntry = DEFAULT_TIMELINE;
        }

        timeline = mediaEntry;
        if (mediaEntry != null) {
            MediaItemSpec spec = mediaEntry.spec;
        }

        manifest = null;
        // All three microsecond fields get the same value, Long.MIN_VALUE + 1, until the caller
        // sets them.
        positionInFirstPeriodUs = -9223372036854775807L;
        defaultPositionUs = -9223372036854775807L;
        durationUs = -9223372036854775807L;
        isSeekable = seekable;
        isDynamic = dynamic;
        liveConfiguration = liveConfig;
        presentationStartTimeMs = presentationStart;
        windowStartTimeMs = windowStart;
        // Period indexes, the realtime offset and the placeholder flag return to zero or false on
        // every call.
        firstPeriodIndex = 0;
        lastPeriodIndex = 0;
        elapsedRealtimeEpochOffsetMs = 0L;
        isPlaceholder = false;
    }

    // Builds the placeholder entry used when a window is set without one.
    static {
        // A fresh Object gives a uid that no other value can equal.
        PLACEHOLDER_OBJECT = new Object();

        SeekState seekState = new SeekState();
        ConfigValue configValue = ConfigValues.DEFAULT;
        DefaultOptions options;
        options = DefaultOptions.DEFAULT;
        List items;
        items = Collections.emptyList();
        options = DefaultOptions.DEFAULT;
        LiveConfigBuilder liveBuilder = new LiveConfigBuilder();
        RequestInfo requestInfo;
        requestInfo = RequestInfo.EMPTY;
        Uri uri = Uri.EMPTY;
        MediaItemSpec spec;
        if (uri != null) {
            // The default spec uses the empty Uri, an empty item list and default options.
            spec = new MediaItemSpec(uri, null, null, items, options, -9223372036854775807L);
        } else {
            spec = null;
        }

        SeekConfig seekConfig = new SeekConfig(seekState);
        LiveConfig liveConfig = new LiveConfig(liveBuilder);
        MetadataInfo metadata = MetadataInfo.EMPTY;
        // The default entry is assembled from a new seek state, a default live config, the spec
        // above, and empty metadata and request info.
        MediaEntry entry = new MediaEntry("androidx.media3.common.Timeline", seekConfig, spec, liveConfig, metadata, requestInfo);
        DEFAULT_TIMELINE = entry;
        CoreHelpers.validateAllArgs(1, 2, 3, 4, 5);
        CoreHelpers.validateAllArgs(6, 7, 8, 9, 10);
        KeyHelpers.key(11);
        KeyHelpers.key(12);
        KeyHelpers.key(13);
    }

    @Override
    public final int hashCode() {
        // The hash starts as (uid hash + 217) * 31, where 217 is 7 * 31. Multiplying by 961, which
        // is 31 squared, moves the next term two steps along.
        int result = (uid.hashCode() + 217) * 31;
        result = (timeline.hashCode() + result) * 961;
        LiveConfig live = liveConfiguration;
        result = (result + (live == null ? 0 : live.hashCode())) * 31;
        long position = positionInFirstPeriodUs;
        long defaultPosition = defaultPositionUs;
        long duration = durationUs;
        // Each long is folded to an int by XORing its high and low halves, and each boolean adds 1
        // or 0.
        result = ((((((result + (int) (position ^ position >>> 32)) * 31
                + (int) (defaultPosition ^ defaultPosition >>> 32)) * 31
                + (int) (duration ^ duration >>> 32)) * 31
                + (isSeekable ? 1 : 0)) * 31 + (isDynamic ? 1 : 0)) * 31 + (isPlaceholder ? 1 : 0)) * 31;
        long presentationStart = presentationStartTimeMs;
        long windowStart = windowStartTimeMs;
        result = ((((result + (int) (presentationStart ^ presentationStart >>> 32)) * 31
                + (int) (windowStart ^ windowStart >>> 32)) * 31 + firstPeriodIndex) * 31 + lastPeriodIndex) * 31;
        long offset = elapsedRealtimeEpochOffsetMs;
        // The last term is added without a further multiply.
        return result + (int) (offset ^ offset >>> 32);
    }
}
