/*
 * Listens for billing updates and passes them on to PurchaseManager's observers, while recording
 * analytics. First the result code is fanned out: code 1 (USER_CANCELED in the billing library)
 * calls onCanceled, a null result or any other non-zero code calls onFailed, and code 0 calls
 * neither. Then, whatever the code, each non-null purchase is handled. Non-pending purchases are
 * acknowledged, may be logged as a web purchase and are reported through onPurchased. Every
 * non-null purchase with a new order ID is stored and logged. Each observer call is wrapped on its
 * own, so one that throws does not stop the rest.
 */
package app.core;

import android.os.Bundle;
import android.text.TextUtils;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetails.OneTimePurchaseOfferDetails;
import com.android.billingclient.api.ProductDetails.PricingPhase;
import com.android.billingclient.api.ProductDetails.SubscriptionOfferDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

import kotlin.collections.CollectionsKt;
import kotlin.ResultKt;

public final class PurchaseUpdateHandler implements PurchasesUpdatedListener {
    public final PurchaseManager owner;

    public PurchaseUpdateHandler(PurchaseManager owner) {
        this.owner = owner;
    }

    public void onPurchasesUpdated(BillingResult billingResult, List purchases) {
        PurchaseManager purchaseManager = this.owner;
        // Iterating a CopyOnWriteArraySet walks a snapshot, so observers can add or remove
        // themselves during a callback without ConcurrentModificationException.
        CopyOnWriteArraySet copyOnWriteArraySet = purchaseManager.observers;
        if (billingResult != null && billingResult.getResponseCode() == 1) {
            Iterator it = copyOnWriteArraySet.iterator();
            while (it.hasNext()) {
                PurchaseObserver observer = (PurchaseObserver) it.next();
                try {
                    observer.onCanceled();
                } catch (Throwable th) {
                    ResultKt.createFailure(th);
                }
            }
        } else if (billingResult == null || billingResult.getResponseCode() != 0) {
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
        // Purchases are processed even when the result code was an error.
        if (purchases != null) {
            for (Purchase result2 : (List<Purchase>) purchases) {
                if (result2 != null) {
                    // Pending purchases skip acknowledgement, the analytics event and onPurchased,
                    // but still reach the order ID check below.
                    if (result2.getPurchaseState() != Purchase.PurchaseState.PENDING) {
                        purchaseManager.acknowledgePurchase(result2, new LambdaAction(2, purchaseManager));
                        // The web purchase event is logged only for users with this stored flag
                        // set.
                        if (PrefsStore.getBoolean("PREFS_IS_LANDING_PAGE_USER", false)) {
                            // Any failure while reading the price only skips the analytics event.
                            try {
                                String productId = (String) CollectionsKt.firstOrNull(result2.getProducts());
                                if (productId == null) {
                                    productId = "";
                                }
                                String currency = "USD";
                                double price = 0.0d;
                                // Product details come from the shared instance, created here if
                                // needed, not from owner. A missing product ID was already
                                // replaced with "" so the lookup and the event both get a string.
                                if (PurchaseManager.instance == null) {
                                    PurchaseManager.instance = new PurchaseManager();
                                }
                                PurchaseManager purchaseManager2 = PurchaseManager.instance;
                                ProductDetails productInfo = purchaseManager2.findPurchaseById(productId);
                                if (productInfo != null) {
                                    OneTimePurchaseOfferDetails oneTimeOffer = productInfo.getOneTimePurchaseOfferDetails();
                                    List offers = productInfo.getSubscriptionOfferDetails();
                                    SubscriptionOfferDetails pricingOffer = offers != null ? (SubscriptionOfferDetails) CollectionsKt.firstOrNull(offers) : null;
                                    // A one-time offer takes precedence; otherwise the last
                                    // pricing phase of the first subscription offer is used.
                                    // Micros are divided by a million, so 4,990,000 becomes 4.99.
                                    // With no details found, the event carries 0.0 and "USD".
                                    if (oneTimeOffer != null) {
                                        price = oneTimeOffer.getPriceAmountMicros() / 1000000.0d;
                                        currency = oneTimeOffer.getPriceCurrencyCode();
                                    } else if (pricingOffer != null) {
                                        List phases = pricingOffer.getPricingPhases().getPricingPhaseList();
                                        PricingPhase pricingPhase = (PricingPhase) CollectionsKt.lastOrNull(phases);
                                        if (pricingPhase != null) {
                                            price = pricingPhase.getPriceAmountMicros() / 1000000.0d;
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
                                // If the helper holds no analytics instance, the event is skipped
                                // without error.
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
                    String optString = result2.getOrderId();
                    if (TextUtils.isEmpty(optString)) {
                        optString = null;
                    }
                    // Logs each order only once in a row, since the ID is compared with the last
                    // stored ID. Storing it before logging means a repeated delivery of the same
                    // purchase logs nothing. Only the last ID is kept, so IDs that alternate would
                    // each be logged again.
                    if (optString != null && optString.length() != 0 && !optString.equals(PrefsStore.getString("ORDER_ID"))) {
                        String optString2 = result2.getOrderId();
                        if (TextUtils.isEmpty(optString2)) {
                            optString2 = null;
                        }
                        PrefsStore.putString("ORDER_ID", optString2);
                        // Tags the event "ob" while the manager is in onboarding and "inapp"
                        // otherwise.
                        String str2 = purchaseManager.isOnboarding ? "ob" : "inapp";
                        String str3 = (String) CollectionsKt.firstOrNull(result2.getProducts());
                        String optString3 = result2.getOrderId();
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
