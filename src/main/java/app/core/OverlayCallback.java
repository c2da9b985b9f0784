package app.core;

import android.view.View;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.screen.start.StartActivity;

/**
 * Step callback of the splash progress (OverlayController, kind 5): each step moves the splash's
 * progress bar, and the last step starts the fade-out, which routes on or waits for the ad.
 */
public final class OverlayCallback implements Applier {
    public final int kind;
    public final StartActivity activity;
    public final View splashView;

    public OverlayCallback(int kind, StartActivity activity, View splashView) {
        this.kind = kind;
        this.activity = activity;
        this.splashView = splashView;
    }

    @Override
    public final Object apply(Object obj) {
        int step = ((Integer) obj).intValue();
        LinearProgressIndicator progress = (LinearProgressIndicator) this.splashView.findViewById(R.id.seek_bar_progress);
        if (progress != null) {
            progress.setProgress(step);
        }
        if (step >= OverlayController.LAST_STEP) {
            // The wait after the progress lasts as long as the progress itself ran.
            this.activity.fadeOutAndNavigate(this.splashView, OverlayController.STEP_MS * OverlayController.LAST_STEP, this.activity.isFirstOpen);
        }
        return null;
    }
}
