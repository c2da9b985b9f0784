/*
 * Stops a DirectStreamer when an FFmpeg session finishes or when a log line looks like a failure.
 * If the return code is missing or not a success, the completion callback first logs the fail
 * stack trace and up to 2500 characters of the session logs. It then stops the owner whether or
 * not the session succeeded. The log callback trims each message and stops the owner when the text
 * matches.
 */
package app.core;

import kotlin.text.CharsKt;

import android.util.Log;

import com.antonkarpenko.ffmpegkit.FFmpegSession;
import com.antonkarpenko.ffmpegkit.FFmpegSessionCompleteCallback;
import com.antonkarpenko.ffmpegkit.LogCallback;
import com.antonkarpenko.ffmpegkit.ReturnCode;
import kotlin.ResultKt;
import kotlin.text.StringsKt;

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
                    Log.e("", "" + StringsKt.take(logsStr, 2500));
                }
            }
        } catch(Throwable e) {
            // Errors raised while reading the session are caught, so the stop call below still
            // runs.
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
            // Scans back from the end to the last non-whitespace character, and a message that is
            // all whitespace leaves the empty sequence.
            for(int endIndex = message.length() - 1; endIndex >= 0; endIndex--) {
                if(!CharsKt.isWhitespace(message.charAt(endIndex))) {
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

        // The first six words match ignoring case, the cancel phrase only exactly, so a line such
        // as "Could not open file" stops the owner and any line containing none of them returns.
        if(!StringsKt.contains(msg, "Error", true)
                && !StringsKt.contains(msg, "Invalid", true)
                && !StringsKt.contains(msg, "Unable", true)
                && !StringsKt.contains(msg, "Could not", true)
                && !StringsKt.contains(msg, "not found", true)
                && !StringsKt.contains(msg, "Malformed", true)
                && !StringsKt.contains(msg, "Exiting normally, received cancel request", false)) {
            return;
        }

        this.owner.stop();
    }
}
