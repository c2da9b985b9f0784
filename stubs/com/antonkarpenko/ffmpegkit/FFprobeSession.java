// Stand-in for com.antonkarpenko.ffmpegkit.FFprobeSession (FFmpegKit fork, not served by Maven Central).
// One run of the ffprobe program; its standard output is the session's output. See AbstractSession.
package com.antonkarpenko.ffmpegkit;

public class FFprobeSession extends AbstractSession {
    private final FFprobeSessionCompleteCallback completeCallback;

    private FFprobeSession(String[] arguments, FFprobeSessionCompleteCallback completeCallback, LogCallback logCallback,
            LogRedirectionStrategy logRedirectionStrategy) {
        super(arguments, logCallback, logRedirectionStrategy);
        this.completeCallback = completeCallback;
    }

    public static FFprobeSession create(String[] arguments, FFprobeSessionCompleteCallback completeCallback,
            LogCallback logCallback, LogRedirectionStrategy logRedirectionStrategy) {
        return new FFprobeSession(arguments, completeCallback, logCallback, logRedirectionStrategy);
    }

    void execute() {
        run("ffprobe", true, null);
        if (completeCallback != null) {
            try {
                completeCallback.apply(this);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }
}
