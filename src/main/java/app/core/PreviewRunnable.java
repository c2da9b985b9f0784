package app.core;

import android.view.View;

import com.obrinex.screenmirroring.casttotv.miracast.screen.preview.PreviewActivityLandscape;

/**
 * Posted tasks of PreviewActivityLandscape. Kind 0 ends a pending margin change, 1 puts the
 * player on the player view, 2 and 4 fit the overlay to the loaded image, 3 hides the controls.
 */
public final class PreviewRunnable implements Runnable {
    public final PreviewActivityLandscape activity;
    public final int kind;

    public PreviewRunnable(PreviewActivityLandscape activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        PreviewActivityLandscape activity = this.activity;
        ActivityBinding2 binding = (ActivityBinding2) activity.getBinding();
        switch (this.kind) {
            case 0:
                activity.isMarginUpdatePending = false;
                return;
            case 1:
                binding.playerView.setPlayer(activity.player);
                return;
            case 3:
                binding.controls.setVisibility(View.GONE);
                return;
            default:
                activity.updateVideoLayout();
                return;
        }
    }
}
