/*
 * Copies each MediaPlayer buffering update into the view's bufferPercent field, overwriting the
 * previous value with the latest reported percentage.
 */
package app.core;

import android.media.MediaPlayer;

import com.obrinex.screenmirroring.casttotv.miracast.widget.TextureVideoView;

public final class BufferingUpdateListener implements MediaPlayer.OnBufferingUpdateListener {
    public final TextureVideoView view;

    public BufferingUpdateListener(TextureVideoView view) {
        this.view = view;
    }

    @Override
    public final void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
        view.bufferPercent = percent;
    }
}
