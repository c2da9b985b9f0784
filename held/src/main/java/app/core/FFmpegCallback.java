package app.core;

import android.util.Log;

import com.antonkarpenko.ffmpegkit.FFmpegSession;
import com.antonkarpenko.ffmpegkit.FFmpegSessionCompleteCallback;
import com.antonkarpenko.ffmpegkit.LogCallback;
import com.antonkarpenko.ffmpegkit.ReturnCode;
import kotlin.ResultKt;

public final class FFmpegCallback implements FFmpegSessionCompleteCallback, LogCallback {
    public final DirectStreamer owner;


    public FFmpegCallback(DirectStreamer owner) {
        this.owner = owner;
    }

    @Override
    public void apply(FFmpegSession session) {
        try {
            ReturnCode returnCode = session != null ? session.getReturnCode() : null;
            if(returnCode == null || !returnCode.isValueSuccess()) {
                String stackTrace = session != null ? session.getFailStackTrace() : null;
                if(stackTrace != null) {
                    Log.e("", "stack: " + stackTrace);
                }

                String logsStr = session != null ? session.getAllLogsAsString() : null;
                if(logsStr != null) {
                    Log.e("", "" + StringUtils2.truncate(2500, logsStr));
                }
            }
        } catch(Throwable e) {
            ResultKt.createFailure(e);
        }
        this.owner.stop();
    }

    @Override
    public void apply(com.antonkarpenko.ffmpegkit.Log log) {
        String message = log.getMessage();

        String msg = "";
        String trimmed;
        if(message != null) {
            // Drop trailing whitespace
            CharSequence sequence = "";
            for(int endIndex = message.length() - 1; endIndex >= 0; endIndex--) {
                if(!CharUtils.isWhitespace(message.charAt(endIndex))) {
                    sequence = message.subSequence(0, endIndex + 1);
                    break;
                }
            }
            trimmed = sequence.toString();
        } else {
            trimmed = null;
        }
        if(trimmed != null) {
            msg = trimmed;
        }

        if(!StringUtils2.contains(msg, "Error", true)
                && !StringUtils2.contains(msg, "Invalid", true)
                && !StringUtils2.contains(msg, "Unable", true)
                && !StringUtils2.contains(msg, "Could not", true)
                && !StringUtils2.contains(msg, "not found", true)
                && !StringUtils2.contains(msg, "Malformed", true)
                && !StringUtils2.contains(msg, "Exiting normally, received cancel request", false)) {
            return;
        }

        this.owner.stop();
    }
}
