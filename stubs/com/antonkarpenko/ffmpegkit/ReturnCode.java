// Stand-in for com.antonkarpenko.ffmpegkit.ReturnCode (FFmpegKit fork, not served by Maven Central).
// The exit code of an ffmpeg/ffprobe run; 0 is success.
package com.antonkarpenko.ffmpegkit;

public class ReturnCode {
    private final int value;

    public ReturnCode(int value) {
        this.value = value;
    }

    public static boolean isSuccess(ReturnCode returnCode) {
        return returnCode != null && returnCode.value == 0;
    }

    public boolean isValueSuccess() {
        return value == 0;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
