/*
 * Runs when the player is prepared. It marks the video view ready and seekable, then forwards the
 * event to the view's own listener and enables its controller. It applies any pending seek and
 * sizes the surface buffer. Finally, it either starts playback or shows the controls, depending on
 * the target state.
 */
package app.core;

import android.media.MediaPlayer;
import android.widget.MediaController;

import com.obrinex.screenmirroring.casttotv.miracast.widget.TextureVideoView;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final TextureVideoView videoView;

    public VideoPreparedListener(TextureVideoView textureVideoView) {
        this.videoView = textureVideoView;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        MediaController mediaController3;
        TextureVideoView textureVideoView = this.videoView;
        textureVideoView.currentState = 2;
        textureVideoView.canPause = true;
        textureVideoView.canSeekBack = true;
        textureVideoView.canSeekForward = true;
        MediaPlayer.OnPreparedListener onPreparedListener = textureVideoView.preparedListener;
        if (onPreparedListener != null) {
            onPreparedListener.onPrepared(textureVideoView.mediaPlayer);
        }
        if (textureVideoView.mediaController != null) {
            textureVideoView.mediaController.setEnabled(true);
        }
        textureVideoView.videoWidth = mediaPlayer.getVideoWidth();
        textureVideoView.videoHeight = mediaPlayer.getVideoHeight();
        // The pending seek is read into i before seeking, and i alone decides the controller case
        // further down.
        int i = textureVideoView.seekWhenPrepared;
        if (i != 0) {
            textureVideoView.seekTo(i);
        }
        // A zero width or height skips sizing the surface buffer and all controller display. In
        // that case only a target state of 3 still starts playback.
        if (textureVideoView.videoWidth != 0 && textureVideoView.videoHeight != 0) {
            textureVideoView.getSurfaceTexture().setDefaultBufferSize(textureVideoView.videoWidth, textureVideoView.videoHeight);
            if (textureVideoView.targetState == 3) {
                textureVideoView.start();
                if (textureVideoView.mediaController != null) {
                    textureVideoView.mediaController.show();
                    return;
                }
                return;
            }
            boolean isPlaying = textureVideoView.isPlaying();
            // When paused away from the start, after a pending seek or with a position above 0,
            // the controller is shown with timeout 0, which keeps it on screen until it is hidden.
            if (!isPlaying && (i != 0 || textureVideoView.getCurrentPosition() > 0) && (mediaController3 = textureVideoView.mediaController) != null) {
                mediaController3.show(0);
                return;
            }
            return;
        }
        if (textureVideoView.targetState == 3) {
            textureVideoView.start();
        }
    }
}
