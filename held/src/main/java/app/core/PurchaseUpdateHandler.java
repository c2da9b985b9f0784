package app.core;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONObject;
import kotlin.collections.CollectionsKt;
import kotlin.ResultKt;

public final class PurchaseUpdateHandler {
    public final PurchaseManager owner;

    public PurchaseUpdateHandler(PurchaseManager owner) {
        this.owner = owner;
    }

    /**
     * A response code of 1 notifies onCanceled, while null or any other non-zero code notifies
     * onFailed. The purchases are still processed in every case.
     */
    public void onPurchasesUpdated(BillingOutcome billingResult, List purchases) {
        PurchaseManager purchaseManager = this.owner;
        CopyOnWriteArraySet copyOnWriteArraySet = purchaseManager.observers;
        if (billingResult != null && billingResult.responseCode == 1) {
            Iterator it = copyOnWriteArraySet.iterator();
            while (it.hasNext()) {
                PurchaseObserver observer = (PurchaseObserver) it.next();
                // Each observer is guarded, so one that throws does not stop the rest; the error
                // is reported.
                try {
                    observer.onCanceled();
                } catch (Throwable th) {
                    ResultKt.createFailure(th);
                }
            }
        } else if (billingResult == null || billingResult.responseCode != 0) {
            Iterator it2 = copyOnWriteArraySet.iterator();
            while (it2.hasNext()) {
                PurchaseObserver observer2 = (PurchaseObserver) it2.next();
                try {
                    observer2.onFailed();
                } catch (Throwable th2) {
                    ResultKt.createFailure(th2);
                }
            }
        }
        if (purchases != null) {
            for (Result2 result2 : (List<Result2>) purchases) {
                if (result2 != null) {
                    JSONObject jSONObject = result2.json;
                    // A missing purchaseState counts as 1. Only state 4 skips acknowledgement,
                    // analytics and onPurchased, but its order ID is still recorded.
                    if (jSONObject.optInt("purchaseState", 1) != 4) {
                        purchaseManager.acknowledgePurchase(result2, new LambdaAction(2, purchaseManager));
                        if (PrefsStore.getBoolean("PREFS_IS_LANDING_PAGE_USER", false)) {
                            // Any failure while reading the price only skips the analytics event.
                            try {
                                String productId = (String) CollectionsKt.firstOrNull(result2.getProducts());
                                if (productId == null) {
                                    productId = "";
                                }
                                // USD and 0.0 stay in place when the product or its offers are not
                                // found.
                                String currency = "USD";
                                double price = 0.0d;
                                if (PurchaseManager.instance == null) {
                                    PurchaseManager.instance = new PurchaseManager();
                                }
                                PurchaseManager purchaseManager2 = PurchaseManager.instance;
                                ProductInfo productInfo = purchaseManager2.findPurchaseById(productId);
                                if (productInfo != null) {
                                    DefaultPhase oneTimeOffer = productInfo.getOneTimeOffer();
                                    ArrayList offers = productInfo.getSubscriptionOffers();
                                    PricingOffer pricingOffer = offers != null ? (PricingOffer) CollectionsKt.firstOrNull(offers) : null;
                                    // A one-time offer takes precedence over the first
                                    // subscription offer.
                                    if (oneTimeOffer != null) {
                                        // Micros are converted to units, e.g. 4,990,000 gives
                                        // 4.99.
                                        price = oneTimeOffer.getPriceMicros() / 1000000.0d;
                                        currency = oneTimeOffer.getPriceCurrencyCode();
                                    } else if (pricingOffer != null) {
                                        ArrayList phases = pricingOffer.getPricingPhases().getPricingPhaseList();
                                        // The last pricing phase supplies the price.
                                        PhasePrice pricingPhase = (PhasePrice) CollectionsKt.lastOrNull(phases);
                                        if (pricingPhase != null) {
                                            price = pricingPhase.getPriceMicros() / 1000000.0d;
                                            currency = pricingPhase.getPriceCurrencyCode();
                                        }
                                    }
                                }
                                Bundle bundle = new Bundle();
                                bundle.putDouble("value", price);
                                bundle.putString("currency", currency);
                                bundle.putString("item_id", productId);
                                if (Analytics.secondaryInstance == null) {
                                    Analytics.secondaryInstance = new Analytics(2);
                                }
                                Analytics appHelper = Analytics.secondaryInstance;
                                FirebaseAnalytics firebaseAnalytics = (FirebaseAnalytics) appHelper.value;
                                if (firebaseAnalytics != null) {
                                    firebaseAnalytics.logEvent("in_app_purchase_web", bundle);
                                }
                            } catch (Exception ignored) {
                            }
                        }
                        Iterator it3 = copyOnWriteArraySet.iterator();
                        while (it3.hasNext()) {
                            PurchaseObserver observer3 = (PurchaseObserver) it3.next();
                            try {
                                observer3.onPurchased(result2);
                            } catch (Throwable th3) {
                                ResultKt.createFailure(th3);
                            }
                        }
                    }
                    String optString = jSONObject.optString("orderId");
                    // An empty orderId is treated as absent.
                    if (TextUtils.isEmpty(optString)) {
                        optString = null;
                    }
                    // Only the most recent order ID is stored, so a repeat delivery of that same
                    // order is not tracked twice.
                    if (optString != null && optString.length() != 0 && !optString.equals(PrefsStore.getString("ORDER_ID"))) {
                        String optString2 = jSONObject.optString("orderId");
                        if (TextUtils.isEmpty(optString2)) {
                            optString2 = null;
                        }
                        PrefsStore.putString("ORDER_ID", optString2);
                        String str2 = purchaseManager.isOnboarding ? "ob" : "inapp";
                        String str3 = (String) CollectionsKt.firstOrNull(result2.getProducts());
                        String optString3 = jSONObject.optString("orderId");
                        String orderId = TextUtils.isEmpty(optString3) ? null : optString3;
                        if (Analytics.secondaryInstance == null) {
                            Analytics.secondaryInstance = new Analytics(2);
                        }
                        Analytics appHelper2 = Analytics.secondaryInstance;
                        Analytics.logQualitySignal(appHelper2, null, null, null, null, null, null, str2, str3, orderId, null, null, null, 3647);
                    }
                }
            }
        }
    }
}
