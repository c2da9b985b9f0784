/*
 * Runs one of two paywall transitions, chosen by the kind given at construction. Kind 0 logs the
 * view-all click, fades the host's primary view in and slides its secondary view up from below.
 * Any other kind fades the primary view out and slides the secondary view down by its height. Each
 * animation lasts 300 ms and reports its end to an AnimatorEndListener with its own code, 0 to 3.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import android.view.View;

import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.BillActivity;

public final class PaywallAnimator implements Function0 {
    public final int kind;
    public final HolidayOfferCardB host;

    public PaywallAnimator(HolidayOfferCardB card, int kind) {
        this.kind = kind;
        host = card;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                int result = BillActivity.requestCode;
                // Creates the static analytics instance the first time it is needed.
                if (Analytics.secondaryInstance == null) {
                    Analytics.secondaryInstance = new Analytics(2);
                }
                Analytics instance = Analytics.secondaryInstance;
                instance.logEvent("Paywall7_ViewAll_Clicked");
                final View mainOfferLayout = host.primaryView;
                final View loaderLayout = host.secondaryView;
                mainOfferLayout.setAlpha(0f);
                ViewUtils.show(mainOfferLayout);
                mainOfferLayout.animate().alpha(1f).setDuration(300).setListener(new AnimatorEndListener(host, 0)).start();
                // A secondary view still at its resting offset is first pushed down by its own
                // height, for example 400 px for a 400 px view, so it has room to slide up.
                if (loaderLayout.getTranslationY() == 0f) {
                    loaderLayout.setTranslationY(loaderLayout.getHeight());
                }
                ViewUtils.show(loaderLayout);
                loaderLayout.animate().translationY(0f).setDuration(300).setListener(new AnimatorEndListener(host, 1)).start();
                return VoidResult.INSTANCE;
            }
            default: {
                int result = BillActivity.requestCode;
                host.primaryView.animate().alpha(0f).setDuration(300).setListener(new AnimatorEndListener(host, 2)).start();
                final View loaderLayout = host.secondaryView;
                loaderLayout.animate().translationY(loaderLayout.getHeight()).setDuration(300).setListener(new AnimatorEndListener(host, 3)).start();
                return VoidResult.INSTANCE;
            }
        }
    }
}
