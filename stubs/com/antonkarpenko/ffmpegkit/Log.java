// Stand-in for com.antonkarpenko.ffmpegkit.Log (FFmpegKit fork, not served by Maven Central).
// One line the program printed, as handed to a LogCallback.
package com.antonkarpenko.ffmpegkit;

public class Log {
    private final long sessionId;
    private final String message;

    public Log(long sessionId, String message) {
        this.sessionId = sessionId;
        this.message = message;
    }

    public long getSessionId() {
        return sessionId;
    }

    public String getMessage() {
        return message;
    }
}
