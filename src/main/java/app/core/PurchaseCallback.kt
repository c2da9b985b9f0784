package app.core

import com.android.billingclient.api.Purchase

/**
 * Passes how a purchase flow ended (PurchaseManager's observers) on to a screen's billing
 * events: cancelled, failed, or purchased.
 */
class PurchaseCallback(private val listener: BillingListener) : PurchaseObserver {
    override fun onCanceled() {
        listener.onPurchaseCancelled()
    }

    override fun onFailed() {
        listener.onPurchaseFailed()
    }

    override fun onPurchased(purchase: Purchase) {
        listener.onPurchaseSuccess()
    }
}
