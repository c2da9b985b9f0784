package app.core;

/**
 * Billing and full-screen ad events for a screen that sells the premium plan or shows an
 * interstitial before moving on. A screen overrides the events it acts on.
 */
public interface BillingListener {
    default void onBillingSetupFinished() {
    }

    default void onBillingDisconnected() {
    }

    default void onBillingNoop() {
    }

    default void markBillingReady() {
    }

    default void onProductDetailsLoaded() {
    }

    default void onPurchaseFlowStarted() {
    }

    default void onPurchaseSuccess() {
    }

    default void onPurchaseCancelled() {
    }

    default void onPurchaseFailed() {
    }

    default void onAdLoaded() {
    }

    default void onAdsLoaded() {
    }

    default void onAdShowed() {
    }

    default void onAdShowFailed() {
    }

    default void onAdClicked() {
    }

    default void onAdFailed() {
    }

    default void onAdDismissed() {
    }

    default void onAdClosed() {
    }
}
