package app.core;

import com.antonkarpenko.ffmpegkit.Log;
import com.antonkarpenko.ffmpegkit.LogCallback;
import com.antonkarpenko.ffmpegkit.Statistics;
import com.antonkarpenko.ffmpegkit.StatisticsCallback;

/**
 * FFmpeg session callbacks that need no state. Kind 20: the direct streamer's statistics callback;
 * the streamer measures its own rates (adjustBitrate), so FFmpeg's statistics are not used.
 * Kind 12: the cast screens' log callback; they do nothing with FFmpeg's log lines.
 */
public final class FfmpegLogCallback implements StatisticsCallback, LogCallback {
    public final int kind;

    public FfmpegLogCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void apply(Statistics statistics) {
    }

    @Override
    public void apply(Log log) {
    }
}
