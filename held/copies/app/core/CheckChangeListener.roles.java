// Roles moved out of app/core/CheckChangeListener.java (out of every build): the whole class as it
// stood, kept here for case 1 (Material Chip handing its checked state to the ChipGroup's
// CheckableGroup). Nothing live constructs it: the app makes cases 0 (BillActivity) and 2
// (PaywallLimitFullActivity). The kept roles stand in app/core/CheckChangeListener.java.
package app.core;

import android.view.KeyEvent;
import android.widget.CompoundButton;

import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.BillActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.PaywallLimitFullActivity;
import com.google.android.material.chip.Chip;
import kotlin.jvm.internal.Intrinsics;

public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {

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
            case 1:
                Chip chip = (Chip) this.target;
                CheckedStateListener checkedStateListener = chip.j0;
                if (checkedStateListener != null) {
                    ConnectionManager connectionManager = (ConnectionManager) ((MultiTypeHolder) checkedStateListener).payload;
                    if (z ? connectionManager.check(chip) : connectionManager.uncheck(chip, connectionManager.allowIsGetters)) {
                        connectionManager.syncWithGroup();
                    }
                }
                CompoundButton.OnCheckedChangeListener onCheckedChangeListener = chip.i0;
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onCheckedChanged(compoundButton, z);
                }
                return;
            default:
                PaywallLimitFullActivity paywallActivity = (PaywallLimitFullActivity) this.target;
                int paywallRequestCode = PaywallLimitFullActivity.requestCode;
                Intrinsics.checkNotNullParameter(compoundButton, "<unused var>");
                boolean trackingDisabled = paywallActivity.trackingDisabled;
                int primaryOffer = paywallActivity.primaryOffer;
                if (!trackingDisabled) {
                    if (EventTracker.instance == null) {
                        EventTracker.instance = new EventTracker(2);
                    }
                    EventTracker tracker = EventTracker.instance;
                    Intrinsics.checkNotNull(tracker);
                    tracker.logEvent("Paywall_Limit9_Toggle_Clicked");
                }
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
