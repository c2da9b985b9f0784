package app.core;

import android.os.Handler;
import android.view.View;

import com.obrinex.screenmirroring.casttotv.miracast.screen.preview.PreviewActivity;

import kotlin.Unit;

/**
 * Taps on PreviewActivity. Mode 0 (the image) toggles the back button, which hides again two
 * seconds after it is shown. Mode 1 (the overlay) hides the overlay once purchased, else opens
 * the purchase screen.
 */
public final class TouchHandler implements Applier {
    public final PreviewActivity activity;
    public final int mode;

    public TouchHandler(PreviewActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final Object apply(Object obj) {
        PreviewActivity activity = this.activity;
        ActivityBinding2 binding = (ActivityBinding2) activity.getBinding();
        switch (this.mode) {
            case 0:
                if (binding.icBack.getVisibility() == View.VISIBLE) {
                    ViewUtils.hide(binding.icBack);
                } else {
                    ViewUtils.show(binding.icBack);
                    LazyValue2 handlerLazy = activity.handler$delegate;
                    ((Handler) handlerLazy.getValue()).removeCallbacksAndMessages(null);
                    ((Handler) handlerLazy.getValue()).postDelayed(new PreviewDelayedRunnable(activity, 1), 2000L);
                }
                break;
            default:
                if (BaseCastActivity.isPurchased()) {
                    binding.videoContainer.setVisibility(View.GONE);
                } else {
                    BaseCastActivity.openBillIfNeeded(activity);
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
