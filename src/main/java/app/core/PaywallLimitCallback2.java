/*
 * Handles purchase results from the limit paywall screen. Cancel and failure turn the screen's
 * animation back on. Failure also shows a connection error while the activity is alive. A
 * completed purchase resolves a product id, logs two analytics events and then marks the activity
 * as purchased.
 */
package app.core;

import android.os.Bundle;

import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.PaywallLimitFullActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.model.IapConfig;
import com.android.billingclient.api.Purchase;
import com.google.firebase.analytics.FirebaseAnalytics;
import kotlin.collections.CollectionsKt;

public final class PaywallLimitCallback2 implements PurchaseObserver {

    public final PaywallLimitFullActivity activity;

    public PaywallLimitCallback2(PaywallLimitFullActivity paywallActivity9) {
        this.activity = paywallActivity9;
    }


    /**
     * Cancel and failure both set the animation flag, so the paywall resumes animating whether or
     * not the purchase went through.
     */
    @Override
    public final void onCanceled() {
        activity.shouldAnimate = true;
    }

    @Override
    public final void onFailed() {
        activity.shouldAnimate = true;
        final PaywallLimitFullActivity paywall = activity;
        if (paywall.isActivityAlive()) {
            String string = paywall.getString(R.string.connection_error);
            paywall.runPlayerTask(string);
        }
    }

    @Override
    public final void onPurchased(Purchase ov) {
        // The product id falls back in order: the purchase's first product, then the promo code
        // when non-empty, then the selected config's product id, and finally an empty string.
        String productId = (String) CollectionsKt.firstOrNull(ov.getProducts());
        if (productId == null) {
            productId = activity.promoCode;
            if (productId.length() == 0) {
                IapConfig tag = activity.getSelectedConfig();
                productId = tag != null ? tag.getProductID() : null;
                if (productId == null) {
                    productId = "";
                }
            }
        }
        // This is replaced by the looked-up device name only when canShowAds returns true.
        String str = "No Device";
        Bundle params = new Bundle();
        // The first bundle feeds the limit-paywall event and the second the generic purchase
        // event. Both carry the product id and the Limited position.
        params.putString("Limit_Count", String.valueOf(activity.dialogShowCount));
        params.putString("ProductID", productId);
        params.putString("Purchase_Position", "Limited");
        Bundle params2 = new Bundle();
        // The price is kept in micros
        params2.putDouble("value", (double) activity.timestamp / 1E06);
        params2.putString("currency", activity.priceText);
        params2.putString("item_id", productId);
        if (activity.canShowAds()) {
            str = DeviceUtils.getDeviceName(activity.getConnectedDevice(), false);
        }
        params2.putString("device_connected", str);
        params2.putString("PurchaseUI", String.valueOf(PrefsStore.getInt("UI_TYPE_LIMITED")));
        params2.putString("Purchase_Position", "Limited");
        // Before each event the lazily created analytics instance is checked again, and the event
        // is dropped silently when its FirebaseAnalytics value is null.
        if (Analytics.secondaryInstance == null) {
            Analytics.secondaryInstance = new Analytics(2);
        }
        Analytics instance32 = Analytics.secondaryInstance;
        FirebaseAnalytics analytics13 = (FirebaseAnalytics) instance32.value;
        if (analytics13 != null) {
            analytics13.logEvent("Paywall_Limit9_Purchased", params);
        }
        if (Analytics.secondaryInstance == null) {
            Analytics.secondaryInstance = new Analytics(2);
        }
        Analytics instance3 = Analytics.secondaryInstance;
        FirebaseAnalytics analytics12 = (FirebaseAnalytics) instance3.value;
        if (analytics12 != null) {
            analytics12.logEvent("IAP_Purchased_CastDuo", params2);
        }
        // Runs after both log attempts, whether or not analytics was available.
        activity.markPurchased();
    }
}
