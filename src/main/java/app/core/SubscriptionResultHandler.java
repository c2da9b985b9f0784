package app.core;

import java.util.Collections;
import java.util.List;

import kotlin.jvm.functions.Function2;

/**
 * Receives the subscriptions the store returned for PurchaseManager.checkSubscription: they
 * replace the cached list (a failed query leaves it), and the callback hears whether the
 * subscription id is among them.
 */
public final class SubscriptionResultHandler implements Applier {
    public final PurchaseManager manager;
    public final String id;
    public final Function2 callback;
    public final int kind;

    public SubscriptionResultHandler(PurchaseManager manager, String id, Function2 callback, int kind) {
        this.manager = manager;
        this.id = id;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        List purchases = (List) obj;
        if (purchases != null) {
            this.manager.subsPurchases = purchases;
        }
        PurchaseManager.findPurchase(purchases != null ? purchases : Collections.emptyList(), new ResultCallbackAdapter(this.callback, 0), this.id);
        return kotlin.Unit.INSTANCE;
    }
}
