package app.core;

import android.widget.ProgressBar;

import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import com.obrinex.ads.nativead.view.EcoMediaView;

/**
 * Listener of the player that TaskDispatcher4 kind 4 builds for a native ad's video. The view's
 * spinner is added hidden; it shows while the player buffers and hides again once the player
 * leaves buffering. Reaching the ready state marks the view's media as ready.
 */
public final class NativeMediaPlayerListener implements Player.Listener {
    public final EcoMediaView view;
    public final ExoPlayer controller;

    public NativeMediaPlayerListener(EcoMediaView view, ExoPlayer controller) {
        this.view = view;
        this.controller = controller;
    }

    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        ProgressBar progressBar = this.view.progressBar;
        // 0 is View.VISIBLE and 4 is View.INVISIBLE, as where the spinner is added.
        if (progressBar != null) {
            progressBar.setVisibility(playbackState == Player.STATE_BUFFERING ? 0 : 4);
        }
        if (playbackState == Player.STATE_READY) {
            this.view.mediaReady = true;
        }
    }
}
