/*
 * Runs one action on a limit-reached paywall activity, picked by variant. Variant 0 finishes the
 * activity through its purchase path, and every other variant shows the connection error string.
 */
package app.core;

import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.PaywallLimitFullActivity;

public final class PaywallRunnable implements Runnable {
    public final int variant;
    public final PaywallLimitFullActivity activity;

    public PaywallRunnable(PaywallLimitFullActivity paywallLimitFullActivity, int i) {
        this.variant = i;
        this.activity = paywallLimitFullActivity;
    }

    @Override
    public final void run() {
        int i = this.variant;
        PaywallLimitFullActivity paywallLimitFullActivity = this.activity;
        switch (i) {
            case 0:
                PaywallLimitFullActivity.finishWithPurchase(paywallLimitFullActivity);
                break;
            case 1:
                paywallLimitFullActivity.showError(paywallLimitFullActivity.getString(R.string.connection_error));
                break;
            // Any variant other than 0 or 1 shows the same connection error as 1.
            default:
                paywallLimitFullActivity.showError(paywallLimitFullActivity.getString(R.string.connection_error));
                break;
        }
    }
}
