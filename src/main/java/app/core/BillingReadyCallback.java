package app.core;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.jvm.functions.Function2;

/**
 * Tells the caller of PurchaseManager.initialize how the billing start ended: (true, null) once
 * the product details are in and the offers are priced, (false, the store's BillingResult) when
 * the store could not be used. The callback is taken out of callbackRef on the first report, so
 * it hears exactly one answer.
 */
public final class BillingReadyCallback {
    public final int kind;
    public final AtomicReference callbackRef;
    public final PurchaseManager manager;

    public BillingReadyCallback(int kind, AtomicReference callbackRef, PurchaseManager manager) {
        this.kind = kind;
        this.callbackRef = callbackRef;
        this.manager = manager;
    }

    public final void onReady(boolean success, Object result) {
        if (success) {
            this.manager.loaded = true;
        }
        Function2 callback = (Function2) this.callbackRef.getAndSet(null);
        if (callback != null) {
            callback.invoke(Boolean.valueOf(success), result);
        }
    }
}
