/*
 * Routes billing results back into a paywall activity as a two-argument Kotlin function whose
 * behaviour depends on variant. Variant 0 takes a success flag and an optional price. Variants 3
 * and 4 react to billing setup. Variant 1 and all others forward a purchase result to a
 * PurchaseTask. Every path returns Unit, and only variant 0 changes activity fields on the calling
 * thread.
 */
package app.core;

import com.android.billingclient.api.Purchase;
import android.view.View;
import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.BillActivity;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class BillActivityCallback implements Function2 {
    public final int variant;
    public final BillActivity activity;
    public final String source;

    /**
     * source becomes sourceName on a variant 0 success and is handed to each PurchaseTask.
     */
    public BillActivityCallback(BillActivity billActivity, String str, int i) {
        this.variant = i;
        this.activity = billActivity;
        this.source = str;
    }

    /**
     * The billing-setup callback PurchaseManager.initialize gets from the paywall: 3 for the first
     * load (startPurchase), 4 for the load behind the "please wait" overlay (fetchPurchaseOffers).
     */
    public BillActivityCallback(BillActivity billActivity, int i) {
        this(billActivity, "", i);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.variant) {
            case 0: {
                boolean success = ((Boolean) p1).booleanValue();
                Long l = (Long) p2;
                BillActivity billActivity = this.activity;
                String str = this.source;
                int i = BillActivity.requestCode;
                // A null price leaves the previous priceMicros in place.
                if (l != null) {
                    billActivity.priceMicros = l;
                }
                if (success) {
                    billActivity.isYearlyPlan = true;
                    billActivity.sourceName = str;
                    billActivity.isResumed2 = false;
                } else {
                    // On failure only the price is stored, and a BillActionRunnable of kind 2 runs
                    // on the UI thread.
                    billActivity.runOnUiThread(new BillActionRunnable(billActivity, 2));
                }
                return Unit.INSTANCE;
            }
            case 3:
            case 4: {
                boolean success = ((Boolean) p1).booleanValue();
                BillActivity billActivity = this.activity;
                // variant is copied into a local so the lambda, which runs later on the UI thread,
                // uses the value read here.
                int kind = this.variant;
                billActivity.runOnUiThread(() -> {
                    // The activity may be gone by the time the UI thread runs this block, in which
                    // case the block does nothing.
                    if (!billActivity.isActivityAlive()) {
                        return;
                    }
                    // Only the variant 4 path hides loadingLayout.
                    if (kind == 4) {
                        ((BillBinding) billActivity.getBinding()).loadingLayout.setVisibility(View.GONE);
                    }
                    // Marked ready on both success and failure; billingEnabled tells the two
                    // apart.
                    billActivity.setBillingReady(true);
                    if (success) {
                        // The paywall's plans are the configs PurchaseManager picked for this source.
                        billActivity.billingEnabled = true;
                        // Clearing first keeps a repeated load from duplicating configs.
                        billActivity.iapConfigs.clear();
                        billActivity.iapConfigs.addAll(PurchaseManager.getInstance().getConfigs());
                        billActivity.loadProductDetails();
                    } else {
                        billActivity.billingEnabled = false;
                        // On failure the progress view is shown and no product details are
                        // requested.
                        billActivity.setProgressVisible(true);
                    }
                });
                return Unit.INSTANCE;
            }
            case 1: {
                boolean success = ((Boolean) p1).booleanValue();
                Purchase result = (Purchase) p2;
                int i = BillActivity.requestCode;
                BillActivity billActivity = this.activity;
                // Variant 1 uses PurchaseTask kind 3, while the default branch below uses kind 0.
                billActivity.runOnUiThread(new PurchaseTask(success, billActivity, this.source, 3));
                return Unit.INSTANCE;
            }
            // Covers every variant other than 0, 1, 3 and 4.
            default: {
                boolean success = ((Boolean) p1).booleanValue();
                Purchase result = (Purchase) p2;
                int i = BillActivity.requestCode;
                BillActivity billActivity = this.activity;
                billActivity.runOnUiThread(new PurchaseTask(success, billActivity, this.source, 0));
                return Unit.INSTANCE;
            }
        }
    }
}
