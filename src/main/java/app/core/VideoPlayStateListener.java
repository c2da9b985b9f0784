package app.core;

import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.command.ServiceCommandError;
import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.screen.video_cast.VideoCastActivity;

/**
 * The video cast screen's play-state subscription (the video twin of MediaPlayStateListener):
 * Playing and Paused set the play/pause icon, Finished marks the end of playback once. Errors
 * leave the screen as it is.
 */
public final class VideoPlayStateListener implements MediaControl.PlayStateListener {
    public final VideoCastActivity activity;

    public VideoPlayStateListener(VideoCastActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(MediaControl.PlayStateStatus state) {
        if (!this.activity.isActivityAlive()) {
            return;
        }
        if (state == MediaControl.PlayStateStatus.Playing) {
            ((VideoCastBinding) this.activity.getBinding()).icPlay.setImageResource(R.drawable.ic_pause);
        } else if (state == MediaControl.PlayStateStatus.Paused) {
            ((VideoCastBinding) this.activity.getBinding()).icPlay.setImageResource(R.drawable.ic_play);
        } else if (state == MediaControl.PlayStateStatus.Finished && !this.activity.isFinished) {
            this.activity.onPlaybackFinished();
        }
    }

    @Override
    public final void onError(ServiceCommandError error) {
    }
}
