// Stand-in for com.antonkarpenko.ffmpegkit.LogRedirectionStrategy (FFmpegKit fork, not served by Maven Central).
// The stand-in prints no session logs anywhere of its own; they only reach the session and its callback.
package com.antonkarpenko.ffmpegkit;

public enum LogRedirectionStrategy {
    NEVER_PRINT_LOGS
}
