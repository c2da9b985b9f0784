/*
 * Delivers a paywall load or purchase result back to PaywallLimitFullActivity as a Runnable. The
 * which field picks the branch run takes. Kinds 0 and 1 handle a config load: they record the
 * failure flag and reload the activity's options from the lazily created PurchaseManager
 * singleton, then start a subscription query. Kind 2 and any other value handle a purchase result
 * and call markPurchased only on success.
 */
package app.core;

import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.PaywallLimitFullActivity;
import kotlin.jvm.internal.Intrinsics;

public final class PaywallLimitTask implements Runnable {
    /**
     * Selects the branch in run. 0 and 1 are load results, and 2 or any other value is a purchase
     * result. The two-argument constructor uses 3, which falls to the default branch.
     */
    public final int which;
    public final PaywallLimitFullActivity activity;
    public final boolean success;

    /**
     * Only this constructor lets the caller pick the branch freely, including the load kinds 0 and
     * 1.
     */
    public PaywallLimitTask(PaywallLimitFullActivity paywallLimitFullActivity, boolean z, int i) {
        this.which = i;
        this.activity = paywallLimitFullActivity;
        this.success = z;
    }

    public PaywallLimitTask(boolean z, PaywallLimitFullActivity paywallLimitFullActivity) {
        this.which = 3;
        this.success = z;
        this.activity = paywallLimitFullActivity;
    }

    /**
     * The message argument is not stored. This constructor always selects kind 2.
     */
    public PaywallLimitTask(boolean z, PaywallLimitFullActivity paywallLimitFullActivity, String message) {
        this.which = 2;
        this.success = z;
        this.activity = paywallLimitFullActivity;
    }

    @Override
    public final void run() {
        int which = this.which;
        boolean success = this.success;
        PaywallLimitFullActivity paywallLimitFullActivity = this.activity;
        switch (which) {
            case 0: {
                int mode = PaywallLimitFullActivity.MODE_NONE;
                // Nothing is touched once the activity is no longer alive, so a result that
                // arrives after the screen closes is dropped.
                if (paywallLimitFullActivity.isActivityAlive()) {
                    // loadFailed is set before branching, so it reflects this result whether the
                    // load succeeded or not.
                    paywallLimitFullActivity.loadFailed = !success;
                    if (success) {
                        // The list is cleared before refilling, so a repeated load replaces the
                        // configs rather than appending duplicates.
                        paywallLimitFullActivity.iapConfigs.clear();
                        // PurchaseManager is created lazily on first use, and this check repeats before
                        // each access.
                        if (PurchaseManager.instance == null) {
                            PurchaseManager.instance = new PurchaseManager();
                        }
                        PurchaseManager manager = PurchaseManager.instance;
                        Intrinsics.checkNotNull(manager);
                        paywallLimitFullActivity.iapConfigs.addAll(manager.getConfigs());
                        // Options are rebuilt only after the config list has been refreshed, so
                        // they show the new configs.
                        paywallLimitFullActivity.populateIapOptions();
                        if (PurchaseManager.instance == null) {
                            PurchaseManager.instance = new PurchaseManager();
                        }
                        PurchaseManager queryManager = PurchaseManager.instance;
                        Intrinsics.checkNotNull(queryManager);
                        // The tag 1 passed to the callback separates this path from kind 1, which
                        // passes 2.
                        queryManager.querySubs(new PaywallLimitCallback(paywallLimitFullActivity, 1));
                        return;
                    } else {
                        paywallLimitFullActivity.showLoadFailure(true);
                        return;
                    }
                } else {
                    return;
                }
            }
            case 1: {
                int mode = PaywallLimitFullActivity.MODE_NONE;
                if (paywallLimitFullActivity.isActivityAlive()) {
                    paywallLimitFullActivity.loadFailed = !success;
                    if (success) {
                        paywallLimitFullActivity.iapConfigs.clear();
                        if (PurchaseManager.instance == null) {
                            PurchaseManager.instance = new PurchaseManager();
                        }
                        PurchaseManager manager = PurchaseManager.instance;
                        Intrinsics.checkNotNull(manager);
                        paywallLimitFullActivity.iapConfigs.addAll(manager.getConfigs());
                        paywallLimitFullActivity.populateIapOptions();
                        // Kind 1 differs from kind 0 in shaking the container once the options are
                        // in place, and in the callback tag it passes.
                        paywallLimitFullActivity.shakeLayout(((SettingsBinding) paywallLimitFullActivity.getBinding()).frameContainer);
                        if (PurchaseManager.instance == null) {
                            PurchaseManager.instance = new PurchaseManager();
                        }
                        PurchaseManager queryManager = PurchaseManager.instance;
                        Intrinsics.checkNotNull(queryManager);
                        queryManager.querySubs(new PaywallLimitCallback(paywallLimitFullActivity, 2));
                        return;
                    } else {
                        paywallLimitFullActivity.showLoadFailure(true);
                        return;
                    }
                } else {
                    return;
                }
            }
            case 2: {
                int mode = PaywallLimitFullActivity.MODE_NONE;
                // A failed purchase result does nothing here.
                if (success) {
                    paywallLimitFullActivity.markPurchased();
                    return;
                }
                return;
            }
            default:
                if (success) {
                    paywallLimitFullActivity.markPurchased();
                    return;
                } else {
                    int mode = PaywallLimitFullActivity.MODE_NONE;
                    return;
                }
        }
    }
}
