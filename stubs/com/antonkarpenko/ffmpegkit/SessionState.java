// Stand-in for com.antonkarpenko.ffmpegkit.SessionState (FFmpegKit fork, not served by Maven Central).
package com.antonkarpenko.ffmpegkit;

public enum SessionState {
    CREATED,
    RUNNING,
    FAILED,
    COMPLETED
}
