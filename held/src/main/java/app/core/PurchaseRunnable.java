/*
 * When run, starts a purchase: mode 0 buys a subscription and any other mode a one-time in-app
 * product. If the item is already owned, or the device has no network, it only shows a message
 * through the host fragment's activity. Otherwise it gets the PurchaseManager, creating it on
 * first use, and starts the purchase with a callback that carries the activity and the fragment.
 */
package app.core;

import com.obrinex.screenmirroring.casttotv.miracast.R;
import kotlin.jvm.internal.Intrinsics;

public final class PurchaseRunnable implements Runnable {
    /**
     * 0 selects the subscription path; any other value selects the in-app path.
     */
    public final int mode;
    public final BaseFragment dialogHost;
    public final boolean isPurchased;
    public final String productId;
    public final BaseActivity context;

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // An owned item short-circuits: no network check and no purchase, only the
                // item_purchased text, or nothing at all if hostActivity is null.
                if (this.isPurchased) {
                    BaseCastActivity baseCastActivityVar = dialogHost.hostActivity;
                    if (baseCastActivityVar != null) {
                        baseCastActivityVar.runPlayerTask(context.getString(R.string.item_purchased));
                        return;
                    }
                    return;
                }
                // The checker comes from the fragment's holder, but the availability test is a
                // static call that uses only the activity.
                NetworkChecker networkChecker = (NetworkChecker) dialogHost.networkChecker.getValue();
                BaseActivity baseActivityVar = context;
                // getClass throws NullPointerException if the holder yielded null, before the
                // network test runs.
                networkChecker.getClass();
                if (NetworkChecker.isNetworkAvailable(baseActivityVar)) {
                    // The manager is created on first use, stored in a static field and reused by
                    // later runs of either mode.
                    if (PurchaseManager.instance == null) {
                        PurchaseManager.instance = new PurchaseManager();
                    }
                    PurchaseManager purchaseManager = PurchaseManager.instance;
                    Intrinsics.checkNotNull(purchaseManager);
                    // The callback is tagged 1 on the subscription path; the in-app path below
                    // passes 0.
                    purchaseManager.purchaseSubs(context, productId, new PurchaseResultCallback(1, context, dialogHost));
                    return;
                }
                // With no network, the no_internet text is shown and no purchase is attempted; a
                // null hostActivity makes this a silent no-op.
                BaseCastActivity baseCastActivityVar2 = dialogHost.hostActivity;
                if (baseCastActivityVar2 != null) {
                    baseCastActivityVar2.runPlayerTask(context.getString(R.string.no_internet));
                    return;
                }
                return;
            // Same steps as mode 0, except that the purchase goes through purchaseInApp.
            default:
                if (this.isPurchased) {
                    BaseCastActivity baseCastActivityVar3 = dialogHost.hostActivity;
                    if (baseCastActivityVar3 != null) {
                        baseCastActivityVar3.runPlayerTask(context.getString(R.string.item_purchased));
                        return;
                    }
                    return;
                }
                // Same getClass null check as above, then the static network test.
                NetworkChecker networkChecker2 = (NetworkChecker) dialogHost.networkChecker.getValue();
                BaseActivity baseActivityVar2 = context;
                networkChecker2.getClass();
                if (NetworkChecker.isNetworkAvailable(baseActivityVar2)) {
                    if (PurchaseManager.instance == null) {
                        PurchaseManager.instance = new PurchaseManager();
                    }
                    PurchaseManager purchaseManager2 = PurchaseManager.instance;
                    Intrinsics.checkNotNull(purchaseManager2);
                    // The callback is tagged 0 for the in-app path.
                    purchaseManager2.purchaseInApp(context, productId, new PurchaseResultCallback(0, context, dialogHost));
                    return;
                }
                BaseCastActivity baseCastActivityVar4 = dialogHost.hostActivity;
                if (baseCastActivityVar4 != null) {
                    baseCastActivityVar4.runPlayerTask(context.getString(R.string.no_internet));
                    return;
                }
                return;
        }
    }

    /**
     * The argument order differs from the field order: z becomes isPurchased, and mode comes last.
     */
    public PurchaseRunnable(boolean z, BaseFragment baseFragment, BaseActivity baseActivity, String str, int mode) {
        this.mode = mode;
        this.isPurchased = z;
        this.dialogHost = baseFragment;
        this.context = baseActivity;
        this.productId = str;
    }
}
