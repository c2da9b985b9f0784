/*
 * A callback that opens or closes a full "view all" panel on a paywall screen. With kind 0 it logs
 * a click event, fades a background view in and slides the panel up from below. Any other kind
 * fades the background out and slides the panel down by its own height. Each animation lasts 300
 * ms and gets an AnimatorListener built with the same holder and its own index from 0 to 3.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import android.view.View;

import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.BillActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class PaywallAnimator2 implements Function0 {
    public final int kind;
    public final IapScreenBinding3 holder;

    public PaywallAnimator2(final IapScreenBinding3 binding3, final int kind) {
        this.kind = kind;
        this.holder = binding3;
    }

    @Override
    public final Object invoke() {
        final int kind = this.kind;
        final Unit instance = Unit.INSTANCE;
        final IapScreenBinding3 holder = this.holder;
        switch (kind) {
            case 0: {
                final int requestCode = BillActivity.requestCode;
                // The secondary Analytics instance is created on first use and reused after that.
                if (Analytics.secondaryInstance == null) {
                    Analytics.secondaryInstance = new Analytics(2);
                }
                final Analytics secondaryInstance = Analytics.secondaryInstance;
                Intrinsics.checkNotNull(secondaryInstance);
                secondaryInstance.logEvent("Paywall12_ViewAll_Clicked");
                final View bgShowAllView = holder.bgShowAllView;
                final View viewAllLayout = holder.viewAllLayout;
                // Alpha is reset to 0 before the view is shown, so the fade always starts from
                // fully transparent.
                bgShowAllView.setAlpha(0.0f);
                ViewUtils.makeVisible(bgShowAllView);
                bgShowAllView.animate().alpha(1.0f).setDuration(300L).setListener(new AnimatorListener(holder, 0)).start();
                // Start the panel below its own height so it slides up into place
                if (viewAllLayout.getTranslationY() == 0.0f) {
                    // Only a zero offset is replaced. If the panel is reopened while it is still
                    // sliding down, it keeps its current offset and animates up from there.
                    viewAllLayout.setTranslationY((float)viewAllLayout.getHeight());
                }
                ViewUtils.makeVisible(viewAllLayout);
                viewAllLayout.animate().translationY(0.0f).setDuration(300L).setListener(new AnimatorListener(holder, 1)).start();
                return instance;
            }
            default: {
                final int requestCode = BillActivity.requestCode;
                holder.bgShowAllView.animate().alpha(0.0f).setDuration(300L).setListener(new AnimatorListener(holder, 2)).start();
                final View viewAllLayout2 = holder.viewAllLayout;
                // Sliding down by the panel's height returns it to the offset from which the open
                // path starts.
                viewAllLayout2.animate().translationY((float)viewAllLayout2.getHeight()).setDuration(300L).setListener(new AnimatorListener(holder, 3)).start();
                return instance;
            }
        }
    }
}
