/*
 * Handles a product-details query result for a purchase. It appends every returned product to the
 * manager's purchases list, looks for the one whose id equals productId, and starts the billing
 * flow for it with the callback. mode picks the product type passed to launchBillingFlow: "inapp"
 * for 0 and "subs" for any other value. When the list is empty or holds no match, the callback
 * gets false and null instead.
 */
package app.core;

import android.app.Activity;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;

import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;

public final class PurchaseDetailsCallback  implements ProductDetailsResponseListener {
    public final  int mode;
    public final  PurchaseManager manager;
    public final  Activity activity;
    public final  Function2 callback;
    public final  String productId;


 public PurchaseDetailsCallback(PurchaseManager purchasemanager, Activity activity_0, Function2 function2_0, String string_0, int mode) {
     this.mode = mode;
        manager = purchasemanager;
        activity = activity_0;
        callback = function2_0;
        productId = string_0;
    }


    @Override // ProductDetailsResponseListener
    public final void onProductDetailsResponse(BillingResult billingResult, List productsList) {
        // Both branches are identical except for the product type string. The BillingResult is
        // only null-checked, never read, so the outcome depends on the list alone.
        switch (this.mode) {
            case 0: {
                Intrinsics.checkNotNullParameter(billingResult, "<unused var>");
                // Throws NullPointerException if the query delivered a null list.
                Intrinsics.checkNotNullExpressionValue(productsList, "getProductDetailsList(...)");
                Function2 resultCallback = callback;
                if (!productsList.isEmpty()) {
                    PurchaseManager purchaseManager = manager;
                    // Products are appended on every non-empty response, before the id search, so
                    // they are recorded even when none matches.
                    purchaseManager.getPurchases().addAll(productsList);
                    Iterator iterator = productsList.iterator();
                    Object match;
                    // Linear search that stops at the first product whose id equals productId;
                    // with ids a, b, a and productId a, the first entry is used.
                    while (true) {
                        if (!iterator.hasNext()) {
                            match = null;
                            break;
                        } else {
                            Object object = iterator.next();
                            if (Intrinsics.areEqual(((ProductDetails) object).getProductId(), productId)) {
                                match = object;
                                break;
                            }
                        }
                    }
                    if (match != null) {
                        // The callback is passed on to launchBillingFlow here rather than invoked
                        // directly.
                        purchaseManager.launchBillingFlow((ProductDetails) match, "inapp", activity, resultCallback);
                    } else {
                        resultCallback.invoke(Boolean.FALSE, null);
                    }
                } else {
                    // Empty list: nothing is added and the callback reports false with no details.
                    resultCallback.invoke(Boolean.FALSE, null);
                }
                break;
            }
            default: {
                Intrinsics.checkNotNullParameter(billingResult, "<unused var>");
                Intrinsics.checkNotNullExpressionValue(productsList, "getProductDetailsList(...)");
                Function2 resultCallback = callback;
                if (!productsList.isEmpty()) {
                    PurchaseManager purchaseManager = manager;
                    purchaseManager.getPurchases().addAll(productsList);
                    Iterator iterator = productsList.iterator();
                    Object match;
                    while (true) {
                        if (!iterator.hasNext()) {
                            match = null;
                            break;
                        } else {
                            Object object = iterator.next();
                            if (Intrinsics.areEqual(((ProductDetails) object).getProductId(), productId)) {
                                match = object;
                                break;
                            }
                        }
                    }
                    if (match != null) {
                        // Same search outcome as the in-app branch, but launched as a
                        // subscription.
                        purchaseManager.launchBillingFlow((ProductDetails) match, "subs", activity, resultCallback);
                    } else {
                        resultCallback.invoke(Boolean.FALSE, null);
                    }
                } else {
                    resultCallback.invoke(Boolean.FALSE, null);
                }
            }
        }
    }
}
