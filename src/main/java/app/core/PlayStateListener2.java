package app.core;

import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.command.ServiceCommandError;
import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.screen.video_image.LibraryMediaActivity;

/**
 * Keeps the library screen's mini player in step with the TV: a Playing or Paused report sets
 * isPlaying and the play/pause icon. Other states and errors leave the mini player as it is.
 */
public final class PlayStateListener2 implements MediaControl.PlayStateListener {
    public final LibraryMediaActivity activity;

    public PlayStateListener2(LibraryMediaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(MediaControl.PlayStateStatus state) {
        if (!this.activity.isActivityAlive()) {
            return;
        }
        MiniPlayerBinding miniPlayer = ((LibraryMediaBinding) this.activity.getBinding()).bannerHolder;
        if (state == MediaControl.PlayStateStatus.Playing) {
            this.activity.isPlaying = true;
            miniPlayer.icMiniPlayPause.setImageResource(R.drawable.ic_pause_mini);
        } else if (state == MediaControl.PlayStateStatus.Paused) {
            this.activity.isPlaying = false;
            miniPlayer.icMiniPlayPause.setImageResource(R.drawable.ic_play_mini);
        }
    }

    @Override
    public final void onError(ServiceCommandError error) {
    }
}
