package app.core;

import android.view.View;

import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;
import androidx.media3.ui.PlayerView;

import com.obrinex.screenmirroring.casttotv.miracast.screen.preview.PreviewActivity;

/**
 * Refits PreviewActivity's overlay when the watched view changes size. Mode 0 watches the image
 * and fits to the image again; mode 1 watches the player view and fits to the video size.
 */
public final class ActivityLayoutListener implements View.OnLayoutChangeListener {
    public final PreviewActivity activity;
    public final int mode;

    public ActivityLayoutListener(PreviewActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Only a change of size moves the fitted media.
        if (right - left == oldRight - oldLeft && bottom - top == oldBottom - oldTop) {
            return;
        }
        PreviewActivity activity = this.activity;
        switch (this.mode) {
            case 0:
                // fitPreviewImage adds a fresh listener after fitting.
                view.removeOnLayoutChangeListener(this);
                activity.fitPreviewImage();
                return;
            default:
                Player player = ((PlayerView) view).getPlayer();
                if (player != null) {
                    VideoSize size = player.getVideoSize();
                    if (size.width > 0 && size.height > 0) {
                        PreviewActivity.fitVideoToView((PlayerView) view, size, activity);
                    }
                }
                return;
        }
    }
}
