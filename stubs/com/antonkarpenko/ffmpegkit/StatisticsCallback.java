// Stand-in for com.antonkarpenko.ffmpegkit.StatisticsCallback (FFmpegKit fork, not served by Maven Central).
package com.antonkarpenko.ffmpegkit;

public interface StatisticsCallback {
    void apply(Statistics statistics);
}
