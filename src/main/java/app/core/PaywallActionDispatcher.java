package app.core;

import com.android.billingclient.api.Purchase;
import kotlin.Unit;

import android.app.Activity;

import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.BillActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.ConnectSuccessPaywallActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.PaywallLimitFullActivity;

/**
 * Handles purchase results. kind selects the screen type, and every branch posts a task to that
 * screen's UI thread and returns Unit.INSTANCE.
 */
public final class PaywallActionDispatcher implements CoroutineCallback {
    public final int kind;
    public final Object target;
    public final String source;

    public PaywallActionDispatcher(int kind, String source, Object target) {
        this.kind = kind;
        this.target = target;
        this.source = source;
    }

    @Override // app.core.CoroutineCallback
    public final Object invoke(Object value, Object message, Object result) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                BillActivity billActivity = (BillActivity) this.target;
                boolean billSuccess = ((Boolean) value).booleanValue();
                String billMessage = (String) message;
                Purchase billResult = (Purchase) result;
                int requestCode = BillActivity.requestCode;
                // The success flag and this.source travel in the posted task; this method touches
                // no views itself.
                billActivity.runOnUiThread(new PurchaseTask(billSuccess, billActivity, this.source, 1));
                return unit;
            // role(s) kinds 1-3 (connect-success, fragment and limit-full purchase results) moved to held/copies/app/core/PaywallActionDispatcher.roles.java: nothing constructs them
            // Every kind other than 0 to 3 is treated as a PaywallSaleDialog target.
            default:
                PaywallSaleDialog paywallSaleDialog = (PaywallSaleDialog) this.target;
                boolean saleSuccess = ((Boolean) value).booleanValue();
                String saleMessage = (String) message;
                Purchase saleResult = (Purchase) result;
                // Same fallback as case 2: requireHostActivity is used only when the dialog's
                // activity field is null.
                Activity activity = paywallSaleDialog.activity;
                if (activity == null) {
                    activity = paywallSaleDialog.requireHostActivity();
                }
                activity.runOnUiThread(new InternetCheckTask(saleSuccess, paywallSaleDialog, this.source, 1));
                return unit;
        }
    }
}
