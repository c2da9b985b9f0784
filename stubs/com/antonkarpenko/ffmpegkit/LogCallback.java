// Stand-in for com.antonkarpenko.ffmpegkit.LogCallback (FFmpegKit fork, not served by Maven Central).
package com.antonkarpenko.ffmpegkit;

public interface LogCallback {
    void apply(Log log);
}
