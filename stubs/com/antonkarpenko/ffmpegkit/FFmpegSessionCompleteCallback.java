// Stand-in for com.antonkarpenko.ffmpegkit.FFmpegSessionCompleteCallback (FFmpegKit fork, not served by Maven Central).
package com.antonkarpenko.ffmpegkit;

public interface FFmpegSessionCompleteCallback {
    void apply(FFmpegSession session);
}
