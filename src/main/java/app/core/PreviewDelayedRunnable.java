package app.core;

import android.view.View;

import com.obrinex.screenmirroring.casttotv.miracast.screen.preview.PreviewActivity;

/**
 * Posted tasks of PreviewActivity. Kinds 0 and 5 fit the overlay to the loaded image, 1 hides the
 * back button, 2 lays out the moved overlay, 3 takes the top bar's bottom as the lowest top
 * margin, 4 puts the player on the player view.
 */
public final class PreviewDelayedRunnable implements Runnable {
    public final PreviewActivity activity;
    public final int kind;

    public PreviewDelayedRunnable(PreviewActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        PreviewActivity activity = this.activity;
        ActivityBinding2 binding = (ActivityBinding2) activity.getBinding();
        switch (this.kind) {
            case 0:
            case 5:
                activity.fitPreviewImage();
                return;
            case 1:
                binding.icBack.setVisibility(View.GONE);
                return;
            case 2:
                binding.videoContainer.requestLayout();
                return;
            case 3:
                activity.minTopOffset = binding.topView.getBottom();
                if (activity.layoutReady) {
                    activity.applyLayoutMargins();
                }
                return;
            default:
                binding.playerView.setPlayer(activity.player);
                return;
        }
    }
}
