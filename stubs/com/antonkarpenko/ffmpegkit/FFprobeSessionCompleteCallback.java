// Stand-in for com.antonkarpenko.ffmpegkit.FFprobeSessionCompleteCallback (FFmpegKit fork, not served by Maven Central).
package com.antonkarpenko.ffmpegkit;

public interface FFprobeSessionCompleteCallback {
    void apply(FFprobeSession session);
}
