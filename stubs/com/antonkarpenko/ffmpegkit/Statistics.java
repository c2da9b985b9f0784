// Stand-in for com.antonkarpenko.ffmpegkit.Statistics (FFmpegKit fork, not served by Maven Central).
// Progress of a running ffmpeg session, read from its "frame=... time=..." status lines.
package com.antonkarpenko.ffmpegkit;

public class Statistics {
    private final long sessionId;
    private final double time;

    public Statistics(long sessionId, double time) {
        this.sessionId = sessionId;
        this.time = time;
    }

    public long getSessionId() {
        return sessionId;
    }

    /** Media time processed so far, in milliseconds. */
    public double getTime() {
        return time;
    }
}
