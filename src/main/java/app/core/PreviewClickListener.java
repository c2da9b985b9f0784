/*
 * Handles clicks on the landscape preview screen, with mode choosing the action. Mode 0 shows or
 * hides the playback controls, and any other mode deals with the overlay depending on purchase
 * state. Both branches reach the activity's views through its binding, and apply always returns
 * Unit.
 */
package app.core;

import android.os.Handler;
import android.view.View;

import com.obrinex.screenmirroring.casttotv.miracast.screen.preview.PreviewActivityLandscape;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class PreviewClickListener implements Applier {
    public final PreviewActivityLandscape activity;
    public final int mode;

    public PreviewClickListener(PreviewActivityLandscape previewActivityLandscape, int i) {
        this.mode = i;
        this.activity = previewActivityLandscape;
    }

    @Override // app.core.Applier
    public final Object apply(Object obj) {
        int mode = this.mode;
        Unit unit = Unit.INSTANCE;
        PreviewActivityLandscape previewActivityLandscape = this.activity;
        View view = (View) obj;
        switch (mode) {
            case 0:
                int i = PreviewActivityLandscape.DEFAULT_FLAGS;
                // Throws if the clicked view is null.
                Intrinsics.checkNotNullParameter(view, "");
                // Toggles the controls; when shown they are hidden again after two seconds.
                if (((ActivityBinding2) previewActivityLandscape.getBinding()).controls.getVisibility() == View.VISIBLE) {
                    ViewUtils.hide(((ActivityBinding2) previewActivityLandscape.getBinding()).controls);
                } else {
                    ViewUtils.show(((ActivityBinding2) previewActivityLandscape.getBinding()).controls);
                    // Pending callbacks are removed first so that only the latest auto-hide is
                    // queued, which means showing the controls again restarts the two-second
                    // delay.
                    LazyValue2 handlerLazy = previewActivityLandscape.handler;
                    ((Handler) handlerLazy.getValue()).removeCallbacksAndMessages(null);
                    ((Handler) handlerLazy.getValue()).postDelayed(new PreviewRunnable(previewActivityLandscape, 3), 2000L);
                }
                break;
            default:
                int i2 = PreviewActivityLandscape.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(view, "");
                // For purchasers the overlay is hidden (8 is View.GONE). Everyone else goes
                // through openBillIfNeeded, and the overlay stays as it is.
                if (BaseCastActivity.isPurchased()) {
                    ((ActivityBinding2) previewActivityLandscape.getBinding()).overlay.setVisibility(8);
                    break;
                } else {
                    BaseCastActivity.openBillIfNeeded(previewActivityLandscape);
                    break;
                }
        }
        return unit;
    }
}
