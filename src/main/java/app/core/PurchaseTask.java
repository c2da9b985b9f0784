/*
 * Runs one billing step for BillActivity, chosen by requestCode. 0 starts a subscription purchase
 * and 1 an in-app purchase. 2 records a lifetime purchase or rechecks a subscription, and any
 * other code records a completed purchase. Both purchase starts first honour alreadyPurchased and
 * network state. Every path that reaches PurchaseManager creates its singleton on first use.
 */
package app.core;

import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.BillActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.model.IapConfig;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class PurchaseTask implements Runnable {
    public final BillActivity activity;
    public final boolean alreadyPurchased;
    public final String productId;
    public final int requestCode;

    /**
     * Argument order differs from field order: the alreadyPurchased flag comes first and
     * requestCode last.
     */
    public PurchaseTask(boolean alreadyPurchased, BillActivity billActivity, String productId, int requestCode) {
        this.requestCode = requestCode;
        this.alreadyPurchased = alreadyPurchased;
        this.activity = billActivity;
        this.productId = productId;
    }

    @Override
    public final void run() {
        int requestCode2 = this.requestCode;
        String str = "None";
        String productId2 = this.productId;
        BillActivity activity2 = this.activity;
        boolean z = this.alreadyPurchased;
        switch (requestCode2) {
            case 0:
                int i = BillActivity.requestCode;
                // An already purchased item only shows the item_purchased message. Otherwise a
                // connected device starts purchaseSubs with a BillActivityCallback tagged 0, and
                // an offline one shows no_internet.
                if (z) {
                    activity2.runPlayerTask(activity2.getString(R.string.item_purchased));
                    return;
                }
                activity2.getPermissionHelper().getClass();
                if (NetworkChecker.isConnected(activity2)) {
                    if (PurchaseManager.instance == null) {
                        PurchaseManager.instance = new PurchaseManager();
                    }
                    PurchaseManager purchaseManager = PurchaseManager.instance;
                    Intrinsics.checkNotNull(purchaseManager);
                    purchaseManager.purchaseSubs(activity2, productId2, new BillActivityCallback(activity2, productId2, 0));
                    return;
                }
                activity2.runPlayerTask(activity2.getString(R.string.no_internet));
                return;
            case 1:
                int i2 = BillActivity.requestCode;
                if (z) {
                    activity2.runPlayerTask(activity2.getString(R.string.item_purchased));
                    return;
                }
                activity2.getPermissionHelper().getClass();
                // Same checks as case 0, but purchaseInApp reports to a BillPurchaseCallback
                // tagged 2.
                if (NetworkChecker.isConnected(activity2)) {
                    if (PurchaseManager.instance == null) {
                        PurchaseManager.instance = new PurchaseManager();
                    }
                    PurchaseManager purchaseManager2 = PurchaseManager.instance;
                    Intrinsics.checkNotNull(purchaseManager2);
                    purchaseManager2.purchaseInApp(activity2, productId2, new BillPurchaseCallback(activity2, 2));
                    return;
                }
                activity2.runPlayerTask(activity2.getString(R.string.no_internet));
                return;
            case 2:
                // For a purchased item, shows the message, tracks productId and logs it with
                // Lifetime, using None when productId is null. If not purchased, a non-empty
                // sourceName triggers checkSubscription on it, and an empty one does nothing.
                if (z) {
                    int i3 = BillActivity.requestCode;
                    activity2.runPlayerTask(activity2.getString(R.string.item_purchased));
                    activity2.trackPurchaseSuccess(productId2);
                    if (productId2 != null) {
                        str = productId2;
                    }
                    activity2.logPurchaseEvent(str, "Lifetime");
                } else if (activity2.sourceName.length() > 0) {
                    if (PurchaseManager.instance == null) {
                        PurchaseManager.instance = new PurchaseManager();
                    }
                    PurchaseManager purchaseManager3 = PurchaseManager.instance;
                    Intrinsics.checkNotNull(purchaseManager3);
                    purchaseManager3.checkSubscription(activity2.sourceName, true, new BillActivityCallback(activity2, productId2, 1));
                    return;
                } else {
                    return;
                }
                return;
            default:
                int i4 = BillActivity.requestCode;
                // Only a purchased result is recorded here. Success is tracked under productId,
                // while the logged event uses sourceName and the time of the first IapConfig whose
                // product ID equals sourceName.
                if (z) {
                    activity2.trackPurchaseSuccess(productId2);
                    activity2.runPlayerTask(activity2.getString(R.string.item_purchased));
                    ArrayList iapConfigs = activity2.iapConfigs;
                    ArrayList arrayList = new ArrayList();
                    for (Object next : iapConfigs) {
                        if (Intrinsics.areEqual(((IapConfig) next).getProductID(), activity2.sourceName)) {
                            arrayList.add(next);
                        }
                    }
                    // No match, or a null time, leaves the label None. For example, sourceName
                    // sub_a with a matching config whose time is null logs sub_a with None.
                    if (!arrayList.isEmpty()) {
                        String time = ((IapConfig) arrayList.get(0)).getTime();
                        if (time != null) {
                            str = time;
                        }
                    }
                    activity2.logPurchaseEvent(activity2.sourceName, str);
                    return;
                }
                return;
        }
    }
}
