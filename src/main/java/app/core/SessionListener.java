package app.core;

import com.antonkarpenko.ffmpegkit.FFmpegSession;

/**
 * Listener of a cast screen's loading dialog (CastDialogHelper.dialogListener) that is handed the
 * FFmpeg session of the conversion the dialog waits for, right after the conversion is started
 * (CastHelper.executeFfmpeg, CastUtilsKt.runFfmpegAsync).
 */
public interface SessionListener {
    void setSession(FFmpegSession session);
}
