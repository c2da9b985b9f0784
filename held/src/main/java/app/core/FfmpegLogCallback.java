package app.core;

import com.antonkarpenko.ffmpegkit.Statistics;
import com.antonkarpenko.ffmpegkit.StatisticsCallback;

/**
 * FFmpeg session callbacks that need no state. Kind 20: the direct streamer's statistics callback;
 * the streamer measures its own rates (adjustBitrate), so FFmpeg's statistics are not used.
 */
public final class FfmpegLogCallback implements StatisticsCallback {
    public final int kind;

    public FfmpegLogCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void apply(Statistics statistics) {
    }
}
