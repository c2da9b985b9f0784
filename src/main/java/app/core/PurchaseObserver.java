package app.core;

import com.android.billingclient.api.Purchase;

/**
 * Hears how a purchase flow ended, as PurchaseUpdateHandler reports it: the user cancelled it, it
 * failed, or a purchase arrived. Added with PurchaseManager.addObserver for the owner's lifetime.
 */
public interface PurchaseObserver {
    void onCanceled();

    void onFailed();

    void onPurchased(Purchase purchase);
}
