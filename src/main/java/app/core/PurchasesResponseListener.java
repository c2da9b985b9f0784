package app.core;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * Answer of the store to PurchaseManager.queryPurchasesAsync: the purchases of that type go to
 * listener, or null when the store answered with an error.
 */
public final class PurchasesResponseListener implements com.android.billingclient.api.PurchasesResponseListener {
    public final int kind;
    public final Applier listener;
    public final PurchaseManager manager;

    public PurchasesResponseListener(int kind, Applier listener, PurchaseManager manager) {
        this.kind = kind;
        this.listener = listener;
        this.manager = manager;
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            this.listener.apply(purchases);
            return;
        }
        this.listener.apply(null);
    }
}
