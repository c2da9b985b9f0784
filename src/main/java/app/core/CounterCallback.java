package app.core;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Counts the product-detail queries PurchaseManager starts once billing is connected (one for
 * subscriptions, one for one-time products). When the last one is done the offers are priced from
 * the loaded details and the ready callback is told.
 */
public final class CounterCallback {
    public final int kind;
    public final AtomicInteger remaining;
    public final BillingReadyCallback listener;

    public CounterCallback(int kind, AtomicInteger remaining, BillingReadyCallback listener) {
        this.kind = kind;
        this.remaining = remaining;
        this.listener = listener;
    }

    public final void countDown() {
        if (this.remaining.decrementAndGet() != 0) {
            return;
        }
        PurchaseManager manager = this.listener.manager;
        manager.updatePrimaryOffer();
        manager.updateSecondaryOffer(false);
        this.listener.onReady(true, null);
    }
}
