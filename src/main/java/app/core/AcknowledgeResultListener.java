package app.core;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import kotlin.jvm.functions.Function0;

/**
 * Answer of the store to PurchaseManager.acknowledgePurchase. The caller's follow-up (then) runs
 * once the store has answered, whatever the answer; the token stays in acknowledgedIds either way.
 */
public final class AcknowledgeResultListener implements AcknowledgePurchaseResponseListener {
    public final PurchaseManager manager;
    public final Purchase purchase;
    public final Function0 then;
    public final int kind;

    public AcknowledgeResultListener(PurchaseManager manager, Purchase purchase, Function0 then, int kind) {
        this.manager = manager;
        this.purchase = purchase;
        this.then = then;
        this.kind = kind;
    }

    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        if (this.then != null) {
            this.then.invoke();
        }
    }
}
