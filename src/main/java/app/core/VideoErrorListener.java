package app.core;

import android.app.AlertDialog;
import android.content.res.Resources;
import android.media.MediaPlayer;

import com.obrinex.screenmirroring.casttotv.miracast.widget.TextureVideoView;

public final class VideoErrorListener implements MediaPlayer.OnErrorListener {

    public final TextureVideoView view;

    public VideoErrorListener(TextureVideoView textureVideoView) {
        view = textureVideoView;
    }

    @Override
    public boolean onError(MediaPlayer player, int framework_err, int impl_err) {
        // Both states are set before any handler runs, so a supplied listener already sees -1.
        view.currentState = -1;
        view.targetState = -1;
        if (view.mediaController != null) {
            view.mediaController.hide();
        }
        /* If an error handler has been supplied, use it and finish. */
        if (view.onErrorListener != null) {
            // A listener that returns false still falls through to the dialog.
            if (view.onErrorListener.onError(view.mediaPlayer, framework_err, impl_err)) {
                return true;
            }
        }

        /* Otherwise, pop up an error dialog so the user knows that something bad has happened. Only
         * try and pop up the dialog if we're attached to a window. When we're going away and no longer
         * have a window, don't bother showing the user an error.
         */
        if (view.getWindowToken() != null) {
            final Resources r = view.getContext().getResources();
            int messageId;

            // Only this error code gets its own message; every other code shows the generic text,
            // and impl_err is not used.
            if (framework_err == MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK) {
                messageId = android.R.string.VideoView_error_text_invalid_progressive_playback;
            } else {
                messageId = android.R.string.VideoView_error_text_unknown;
            }

            new AlertDialog.Builder(view.getContext())
                    .setMessage(messageId)
                    // The view keeps no completion listener to tell, so the button only closes
                    // the dialog.
                    .setPositiveButton(android.R.string.VideoView_error_button,
                            null)
                    .setCancelable(false)
                    .show();
        }
        // Always returns true, so MediaPlayer does not go on to call its completion listener.
        return true;
    }

}
