/*
 * Player listener for PreviewMusicActivity. The first playback-state change schedules a
 * PreviewMusicListener task 250 ms later. Every player error shows a message chosen by error code
 * and then closes the activity.
 */
package app.core;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;

import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.screen.preview.PreviewMusicActivity;

public final class PreviewMusicPlayerListener implements Player.Listener {
    public final PreviewMusicActivity activity;

    public PreviewMusicPlayerListener(PreviewMusicActivity previewMusicActivity) {
        this.activity = previewMusicActivity;
    }

    @Override
    public final void onIsPlayingChanged(boolean isPlaying) {
    }

    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        PreviewMusicActivity previewMusicActivity = this.activity;
        // isPlaybackPaused works as a one-shot guard: any state value triggers the schedule once,
        // and later changes return early.
        if (previewMusicActivity.isPlaybackPaused) {
            return;
        }
        previewMusicActivity.runDelayed(250L, new PreviewMusicListener(previewMusicActivity, 2));
        previewMusicActivity.isPlaybackPaused = true;
    }

    @Override
    public final void onPlayerError(PlaybackException e) {
        PreviewMusicActivity previewMusicActivity = this.activity;
        int i = e.errorCode;
        // 2001 shows a network message, 2005 "File not found", 4001 a decoder message, and any
        // other code the load_failed string.
        if (i == 2001) {
            previewMusicActivity.showToast("Network connection error");
        } else if (i != 2005) {
            if (i != 4001) {
                previewMusicActivity.showToast(previewMusicActivity.getString(R.string.load_failed));
            } else {
                previewMusicActivity.showToast("Decoder initialization error");
            }
        } else {
            previewMusicActivity.showToast("File not found");
        }
        // The activity is finished after every error, whatever its code.
        previewMusicActivity.finish();
    }
}
