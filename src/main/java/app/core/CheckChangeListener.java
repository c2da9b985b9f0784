/*
 * One checked-change listener serving two screens, chosen by type. It casts target to the matching
 * activity and swaps between updateOfferUi and refreshOfferViews, based on the new checked state
 * and which offer is current. The paywall branch also logs a toggle event.
 */
package app.core;

import android.view.KeyEvent;
import android.widget.CompoundButton;

import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.BillActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.PaywallLimitFullActivity;
import kotlin.jvm.internal.Intrinsics;

public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * 0 selects BillActivity; any other value selects PaywallLimitFullActivity. target must be
     * that class, or the cast throws ClassCastException.
     */
    public final int type;

    public final KeyEvent.Callback target;

    public CheckChangeListener(KeyEvent.Callback callback, int i) {
        this.type = i;
        this.target = callback;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.type) {
            case 0:
                BillActivity billActivity = (BillActivity) this.target;
                int billRequestCode = BillActivity.requestCode;
                Intrinsics.checkNotNullParameter(compoundButton, "button");
                // Unchecked with offerType 1 calls updateOfferUi, and checked with offerType 1
                // calls refreshOfferViews; any other offer type reverses the pair.
                if (!z) {
                    if (billActivity.offerType == 1) {
                        billActivity.updateOfferUi();
                        return;
                    } else {
                        billActivity.refreshOfferViews();
                        return;
                    }
                }
                if (billActivity.offerType == 1) {
                    billActivity.refreshOfferViews();
                    return;
                } else {
                    billActivity.updateOfferUi();
                    return;
                }
            // Case 1 (Material Chip's checked-state hand-off to its ChipGroup) moved to
            // held/copies/app/core/CheckChangeListener.roles.java: a copy of Material internals nothing live uses.
            default:
                PaywallLimitFullActivity paywallActivity = (PaywallLimitFullActivity) this.target;
                int paywallRequestCode = PaywallLimitFullActivity.requestCode;
                Intrinsics.checkNotNullParameter(compoundButton, "<unused var>");
                boolean trackingDisabled = paywallActivity.trackingDisabled;
                int primaryOffer = paywallActivity.primaryOffer;
                // Logs the toggle unless tracking is disabled, creating the shared Analytics
                // instance on first use.
                if (!trackingDisabled) {
                    if (Analytics.instance == null) {
                        Analytics.instance = new Analytics(2);
                    }
                    Analytics tracker = Analytics.instance;
                    Intrinsics.checkNotNull(tracker);
                    tracker.logEvent("Paywall_Limit9_Toggle_Clicked");
                }
                // Same mapping as the bill screen, with selectedOffer == primaryOffer in place of
                // offerType == 1: checked and primary calls refreshOfferViews.
                if (z) {
                    if (paywallActivity.selectedOffer == primaryOffer) {
                        paywallActivity.refreshOfferViews();
                    } else {
                        paywallActivity.updateOfferUi();
                    }
                } else if (paywallActivity.selectedOffer == primaryOffer) {
                    paywallActivity.updateOfferUi();
                } else {
                    paywallActivity.refreshOfferViews();
                }
                return;
        }
    }
}
