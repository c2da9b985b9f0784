// Stand-in for com.antonkarpenko.ffmpegkit.FFmpegSession (FFmpegKit fork, not served by Maven Central).
// One run of the ffmpeg program; see AbstractSession.
package com.antonkarpenko.ffmpegkit;

public class FFmpegSession extends AbstractSession {
    private final FFmpegSessionCompleteCallback completeCallback;
    private final StatisticsCallback statisticsCallback;

    FFmpegSession(String[] arguments, FFmpegSessionCompleteCallback completeCallback, LogCallback logCallback,
            StatisticsCallback statisticsCallback) {
        super(arguments, logCallback, null);
        this.completeCallback = completeCallback;
        this.statisticsCallback = statisticsCallback;
    }

    void execute() {
        run("ffmpeg", false, statisticsCallback);
        if (completeCallback != null) {
            try {
                completeCallback.apply(this);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }
}
