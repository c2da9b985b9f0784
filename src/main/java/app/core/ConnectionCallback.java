package app.core;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryProductDetailsParams;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Kind 3: the billing client's connection, started by PurchaseManager.initialize. Once connected, the product details
 * of the subscription ids and of the one-time ids are loaded into the manager's list, each query
 * counted down on counter; a failed connection is reported to ready at once. Only the first
 * answer of the client counts (answered).
 */
public final class ConnectionCallback implements BillingClientStateListener {
    // The role kind 0 (Play services connection result for a ConnectionHost: field host, constructor, onResult, ConnectionListener) moved to held/copies/app/core/ConnectionCallback.roles.java: copies of Play services internals nothing live uses.
    public final int kind;
    public final AtomicBoolean answered;
    public final PurchaseManager manager;
    public final CounterCallback counter;
    public final BillingReadyCallback ready;
    public final WeakReference activityRef;

    public ConnectionCallback(AtomicBoolean answered, PurchaseManager manager, CounterCallback counter, BillingReadyCallback ready, WeakReference activityRef, int kind) {
        this.kind = kind;
        this.answered = answered;
        this.manager = manager;
        this.counter = counter;
        this.ready = ready;
        this.activityRef = activityRef;
    }

    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {
        if (this.answered.getAndSet(true)) {
            return;
        }
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            this.ready.onReady(false, billingResult);
            return;
        }
        loadDetails(BillingClient.ProductType.SUBS, this.manager.getSubIds());
        loadDetails(BillingClient.ProductType.INAPP, this.manager.getLifetimeIds());
    }

    @Override
    public final void onBillingServiceDisconnected() {
        // A connection that drops before it was ever set up ends the start as failed.
        if (!this.answered.getAndSet(true)) {
            this.ready.onReady(false, null);
        }
    }

    private void loadDetails(String productType, List ids) {
        BillingClient client = this.manager.billingClient;
        if (client == null || ids.isEmpty()) {
            this.counter.countDown();
            return;
        }
        ArrayList<QueryProductDetailsParams.Product> products = new ArrayList<>();
        for (Object id : ids) {
            products.add(QueryProductDetailsParams.Product.newBuilder().setProductId((String) id).setProductType(productType).build());
        }
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder().setProductList(products).build();
        client.queryProductDetailsAsync(params, (result, detailsList) -> {
            if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && detailsList != null) {
                ArrayList known = this.manager.getPurchases();
                synchronized (known) {
                    for (Object details : detailsList) {
                        if (!known.contains(details)) {
                            known.add(details);
                        }
                    }
                }
            }
            this.counter.countDown();
        });
    }
}
