package app.core;

import com.antonkarpenko.ffmpegkit.Statistics;
import com.antonkarpenko.ffmpegkit.StatisticsCallback;
import com.obrinex.screenmirroring.casttotv.miracast.screen.media_cast.MediaCastActivity;

/**
 * FFmpeg statistics of the media-cast screen's conversion (CastUtilsKt.runFfmpegAsync, kind 5):
 * each report turns the encoded time into a percentage of the item's duration (0 to 100) and keeps
 * it in progress, the conversion's progress counter.
 */
public final class Action2 implements StatisticsCallback {
    public final MediaCastActivity activity;
    public final MediaItem2 item;
    public final Counter2 progress;
    public final int kind;

    public Action2(MediaCastActivity activity, MediaItem2 item, Counter2 progress, int kind) {
        this.activity = activity;
        this.item = item;
        this.progress = progress;
        this.kind = kind;
    }

    @Override
    public final void apply(Statistics statistics) {
        long duration = this.item.duration;
        // An unknown duration leaves the last value in place.
        if (duration <= 0L) {
            return;
        }
        // getTime is the encoded position in milliseconds, e.g. 15000 of 60000 gives 25.
        int percent = (int) ((statistics.getTime() * 100.0d) / duration);
        this.progress.value = Math.max(0, Math.min(100, percent));
    }
}
