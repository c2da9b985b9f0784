/*
 * Reacts when the media player has finished preparing by turning on looping, starting the held
 * video view and marking the held activity's video as enabled. The view and activity are fixed at
 * construction, and the player comes from the callback itself.
 */
package app.core;

import android.media.MediaPlayer;

import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.BillActivity;
import com.obrinex.screenmirroring.casttotv.miracast.widget.TextureVideoView;

public final class VideoPrepareListener implements MediaPlayer.OnPreparedListener {
    public final TextureVideoView videoView;
    public final BillActivity activity;

    public VideoPrepareListener(TextureVideoView textureVideoView, BillActivity billActivity) {
        this.videoView = textureVideoView;
        this.activity = billActivity;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.setLooping(true);
        this.videoView.start();
        this.activity.videoEnabled = true;
    }
}
