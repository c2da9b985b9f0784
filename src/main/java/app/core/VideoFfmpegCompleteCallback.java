package app.core;

import com.antonkarpenko.ffmpegkit.FFmpegSession;
import com.antonkarpenko.ffmpegkit.FFmpegSessionCompleteCallback;
import com.antonkarpenko.ffmpegkit.ReturnCode;
import com.obrinex.screenmirroring.casttotv.miracast.screen.video_cast.VideoCastActivity;

import java.io.File;

/**
 * End of a video conversion CastHelper.executeFfmpeg started (the video-cast twin of
 * FfmpegCompleteCallback). On success the converted file is recorded in FileCache and cast. On
 * failure the fallback command, when there is one, runs once on the same output file; otherwise
 * the loading dialog is hidden and the original file is cast as it is, as executeFfmpeg does when
 * FFmpeg can't start.
 */
public final class VideoFfmpegCompleteCallback implements FFmpegSessionCompleteCallback {
    public final VideoCastActivity activity;
    public final String fallbackCommand;
    public final String outputPath;
    public final VideoItem videoItem;
    public final String inputPath;
    public final String title;

    public VideoFfmpegCompleteCallback(VideoCastActivity activity, String fallbackCommand, String outputPath, VideoItem videoItem, String inputPath, String title) {
        this.activity = activity;
        this.fallbackCommand = fallbackCommand;
        this.outputPath = outputPath;
        this.videoItem = videoItem;
        this.inputPath = inputPath;
        this.title = title;
    }

    @Override
    public final void apply(FFmpegSession session) {
        VideoCastActivity activity = this.activity;
        if (ReturnCode.isSuccess(session.getReturnCode())) {
            FileCache.INSTANCE.put(this.inputPath, this.outputPath);
            activity.runOnUiThread(() -> {
                activity.getDialogHelper().setShowing(activity, false);
                CastHelper.castVideo(activity, this.outputPath, this.title, false);
            });
            return;
        }
        try {
            File file = new File(this.outputPath);
            if (file.exists()) {
                file.delete();
            }
        } catch (Throwable ignored) {
        }
        if (this.fallbackCommand != null) {
            activity.runOnUiThread(() -> CastHelper.executeFfmpeg(activity, this.fallbackCommand, this.videoItem, this.inputPath, this.outputPath, this.title, null));
            return;
        }
        activity.runOnUiThread(() -> {
            activity.getDialogHelper().setShowing(activity, false);
            CastHelper.castVideo(activity, this.inputPath, this.title, false);
        });
    }
}
