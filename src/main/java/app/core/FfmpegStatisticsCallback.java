package app.core;

import com.antonkarpenko.ffmpegkit.Statistics;
import com.antonkarpenko.ffmpegkit.StatisticsCallback;
import com.obrinex.screenmirroring.casttotv.miracast.screen.video_cast.VideoCastActivity;

/**
 * FFmpeg statistics of the video-cast screen's conversion (CastHelper.executeFfmpeg, kind 17; the
 * video-cast twin of Action2): each report turns the encoded time into a percentage of the video's
 * duration (0 to 100) and keeps it in progress.
 */
public final class FfmpegStatisticsCallback implements StatisticsCallback {
    public final int kind;
    public final VideoCastActivity activity;
    public final VideoItem item;
    public volatile int progress;

    public FfmpegStatisticsCallback(int kind, VideoCastActivity activity, VideoItem item) {
        this.kind = kind;
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void apply(Statistics statistics) {
        long duration = this.item.durationMs;
        // An unknown duration leaves the last value in place.
        if (duration <= 0L) {
            return;
        }
        // getTime is the encoded position in milliseconds, e.g. 15000 of 60000 gives 25.
        int percent = (int) ((statistics.getTime() * 100.0d) / duration);
        this.progress = Math.max(0, Math.min(100, percent));
    }
}
