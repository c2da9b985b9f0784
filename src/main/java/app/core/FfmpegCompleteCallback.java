/*
 * Completion handler for an FFmpeg conversion run before a media file is cast. On success it
 * caches the converted output under the item's path and casts that output. On failure it either
 * reconverts, while retryCount is 0, or casts the unconverted file. Every cast is started on the
 * UI thread, right after the dialog is hidden.
 */
package app.core;

import com.antonkarpenko.ffmpegkit.FFmpegSession;
import com.antonkarpenko.ffmpegkit.FFmpegSessionCompleteCallback;
import com.antonkarpenko.ffmpegkit.ReturnCode;
import com.obrinex.screenmirroring.casttotv.miracast.screen.media_cast.MediaCastActivity;

import java.io.File;
import kotlin.ResultKt;

public final class FfmpegCompleteCallback implements FFmpegSessionCompleteCallback {
    public final MediaCastActivity activity;
    public final int retryCount;
    public final String title;
    public final MediaItem2 mediaItem;
    public final String outputPath;
    public final String originalPath;
    public final String mimeType;

    public FfmpegCompleteCallback(MediaCastActivity activity, String originalPath, int retryCount, String outputPath, MediaItem2 mediaItem, String title, String mimeType) {
        this.activity = activity;
        this.originalPath = originalPath;
        this.retryCount = retryCount;
        this.outputPath = outputPath;
        this.mediaItem = mediaItem;
        this.title = title;
        this.mimeType = mimeType;
    }

    @Override
    public final void apply(FFmpegSession session) {
        MediaCastActivity activity = this.activity;
        String originalPath = this.originalPath;
        int retryCount = this.retryCount;
        String outputPath = this.outputPath;
        MediaItem2 mediaItem = this.mediaItem;
        String title = this.title;
        String mimeType = this.mimeType;
        // Set before the result is inspected, so it holds on every outcome.
        activity.isActive = true;
        ReturnCode returnCode = session.getReturnCode();
        if (ReturnCode.isSuccess(returnCode)) {
            // title holds the original file's path and mimeType the display name (the order
            // runFfmpegAsync passes them in). The converted file is remembered for that path and cast.
            FileCache.INSTANCE.put(mediaItem.path, outputPath);
            activity.runOnUiThread(() -> {
                activity.getDialogHelper().setShowing(activity, false);
                CastUtilsKt.startCastPlayback(activity, outputPath, mimeType, false);
            });
            return;
        }
        // Falls back when there is no source path to reconvert or a retry already happened: a
        // first failure (retryCount 0) reconverts, and a second (retryCount 1) casts the file
        // unconverted.
        if (originalPath == null || retryCount >= 1) {
            // No retry left: the original file is cast as it is.
            activity.runOnUiThread(() -> {
                activity.getDialogHelper().setShowing(activity, false);
                CastUtilsKt.startCastPlayback(activity, title, mimeType, false);
            });
            return;
        }
        // The partial output is removed before reconverting to the same outputPath; a failure
        // while deleting is caught, so the retry still starts.
        try {
            File file = new File(outputPath);
            if (file.exists()) {
                file.delete();
            }
        } catch (Throwable th) {
            ResultKt.createFailure(th);
        }
        // Passing retryCount + 1 sends the next failure to the fallback branch.
        CastUtilsKt.runFfmpegAsync(activity, originalPath, mediaItem, title, outputPath, mimeType, null, retryCount + 1, 32);
    }
}
