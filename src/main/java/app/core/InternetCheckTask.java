/*
 * Runnable behind the purchase buttons of a PaywallSaleDialog: kind 0 starts an in-app purchase
 * and any other kind a subscription. If already purchased, the dialog's success handler runs at
 * once. Otherwise the network is checked, and either a purchase starts on the shared
 * PurchaseManager or a short toast reports no internet.
 */
package app.core;

import android.widget.Toast;

import com.obrinex.screenmirroring.casttotv.miracast.R;

public final class InternetCheckTask implements Runnable {
    public final int kind;
    public final boolean alreadyPurchased;
    public final PaywallSaleDialog dialog;
    public final String productId;

    public InternetCheckTask(boolean z, PaywallSaleDialog paywallSaleDialog, String str, int i) {
        this.kind = i;
        this.alreadyPurchased = z;
        this.dialog = paywallSaleDialog;
        this.productId = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        String str = this.productId;
        PaywallSaleDialog paywallSaleDialog = this.dialog;
        boolean z = this.alreadyPurchased;
        switch (i) {
            case 0:
                // An existing purchase skips the network check and the purchase flow.
                if (z) {
                    paywallSaleDialog.onPurchaseSuccess();
                } else {
                    NetworkChecker networkChecker = (NetworkChecker) paywallSaleDialog.viewModelLazy.getValue();
                    BaseActivity activity = paywallSaleDialog.activity;
                    // The dialog's own activity is preferred; requireHostActivity is used only
                    // when that field is null.
                    BaseActivity baseActivity = activity != null ? activity : paywallSaleDialog.requireHostActivity();
                    if (NetworkChecker.isConnected(baseActivity)) {
                        // The shared PurchaseManager is created on first use and then reused.
                        if (PurchaseManager.instance == null) {
                            PurchaseManager.instance = new PurchaseManager();
                        }
                        PurchaseManager purchaseManager = PurchaseManager.instance;
                        // The result handler reports back to this same dialog.
                        purchaseManager.purchaseInApp(activity == null ? paywallSaleDialog.requireHostActivity() : activity, str, new PurchaseResultHandler(paywallSaleDialog, 1));
                    } else {
                        // Duration 0 is Toast.LENGTH_SHORT; the message and the context both use
                        // the same activity fallback.
                        Toast.makeText(activity != null ? activity : paywallSaleDialog.requireHostActivity(),
                                (activity == null ? paywallSaleDialog.requireHostActivity() : activity).getString(R.string.no_internet), 0).show();
                    }
                }
                break;
            default:
                if (z) {
                    paywallSaleDialog.onPurchaseSuccess();
                } else {
                    NetworkChecker networkChecker2 = (NetworkChecker) paywallSaleDialog.viewModelLazy.getValue();
                    BaseActivity activity2 = paywallSaleDialog.activity;
                    BaseActivity baseActivity2 = activity2 != null ? activity2 : paywallSaleDialog.requireHostActivity();
                    if (NetworkChecker.isConnected(baseActivity2)) {
                        if (PurchaseManager.instance == null) {
                            PurchaseManager.instance = new PurchaseManager();
                        }
                        PurchaseManager purchaseManager2 = PurchaseManager.instance;
                        // Same flow as kind 0, but through purchaseSubs with a different handler
                        // code.
                        purchaseManager2.purchaseSubs(activity2 == null ? paywallSaleDialog.requireHostActivity() : activity2, str, new PurchaseResultHandler(paywallSaleDialog, 3));
                    } else {
                        Toast.makeText(activity2 != null ? activity2 : paywallSaleDialog.requireHostActivity(),
                                (activity2 == null ? paywallSaleDialog.requireHostActivity() : activity2).getString(R.string.no_internet), 0).show();
                    }
                }
                break;
        }
    }
}
