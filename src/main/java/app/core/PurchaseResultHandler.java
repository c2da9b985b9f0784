package app.core;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The sale sheet's launchBillingFlow callback (kind 1: in-app product, kind 3: subscription):
 * p1 tells whether the billing flow started, p2 is the plan's price in micros or null. The
 * purchase itself is reported later by PurchaseManager (its purchase event, observed by
 * PaywallCallback2 kind 8). A flow that could not start shows the connection_error toast.
 */
public final class PurchaseResultHandler implements Function2 {
    public final PaywallSaleDialog dialog;
    public final int kind;

    public PurchaseResultHandler(PaywallSaleDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        boolean started = ((Boolean) p1).booleanValue();
        Long priceMicros = (Long) p2;
        PaywallSaleDialog dialog = this.dialog;
        if (priceMicros != null) {
            dialog.priceMicros = priceMicros;
        }
        if (!started) {
            Activity activity = dialog.activity;
            if (activity == null) {
                activity = dialog.getActivity();
            }
            if (activity != null) {
                activity.runOnUiThread(new ShowErrorToastTask(dialog, this.kind == 1 ? 0 : 1));
            }
        }
        return Unit.INSTANCE;
    }
}
