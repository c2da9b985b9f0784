package app.core;

import android.media.MediaPlayer;

import com.obrinex.screenmirroring.casttotv.miracast.widget.TextureVideoView;

/**
 * Info listener that forwards each media player info event to the video view's own listener when
 * one is set, and always returns true, reporting the event handled even when nothing received it.
 */
public final class TextureVideoInfoForwarder implements MediaPlayer.OnInfoListener {

    public final TextureVideoView videoView;

    public TextureVideoInfoForwarder(TextureVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final boolean onInfo(MediaPlayer mp, int what, int extra) {
        final MediaPlayer.OnInfoListener wrappedListener = videoView.onInfoListener;
        if (wrappedListener != null) {
            wrappedListener.onInfo(mp, what, extra);
        }
        return true;
    }
}
