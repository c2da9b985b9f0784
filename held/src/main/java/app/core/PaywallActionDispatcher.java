package app.core;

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
                Result2 billResult = (Result2) result;
                int requestCode = BillActivity.requestCode;
                // The success flag and this.source travel in the posted task; this method touches
                // no views itself.
                billActivity.runOnUiThread(new PurchaseTask(billSuccess, billActivity, this.source, 1));
                return unit;
            case 1:
                ConnectSuccessPaywallActivity connectSuccessPaywallActivity = (ConnectSuccessPaywallActivity) this.target;
                boolean connectSuccess = ((Boolean) value).booleanValue();
                String connectMessage = (String) message;
                Result2 connectResult = (Result2) result;
                int connectMode = ConnectSuccessPaywallActivity.DEFAULT_MODE;
                connectSuccessPaywallActivity.runOnUiThread(new ConnectSuccessPurchaseTask(connectSuccess, connectSuccessPaywallActivity, this.source, 1));
                return unit;
            case 2:
                BaseFragment baseFragment = (BaseFragment) this.target;
                boolean fragmentSuccess = ((Boolean) value).booleanValue();
                String fragmentMessage = (String) message;
                Result2 fragmentResult = (Result2) result;
                // The fragment's stored host activity is preferred, with requireHostActivity as
                // the fallback when it is null.
                BaseActivity baseActivity = baseFragment.hostActivity;
                if (baseActivity == null) {
                    baseActivity = baseFragment.requireHostActivity();
                }
                baseActivity.runOnUiThread(new PurchaseRunnable(fragmentSuccess, baseFragment, baseActivity, this.source, 1));
                return unit;
            case 3:
                PaywallLimitFullActivity paywallLimitFullActivity = (PaywallLimitFullActivity) this.target;
                boolean limitSuccess = ((Boolean) value).booleanValue();
                String limitMessage = (String) message;
                Result2 limitResult = (Result2) result;
                int limitMode = PaywallLimitFullActivity.MODE_NONE;
                paywallLimitFullActivity.runOnUiThread(new LimitFullPurchaseTask(limitSuccess, paywallLimitFullActivity, this.source, 1));
                return unit;
            // Every kind other than 0 to 3 is treated as a PaywallSaleDialog target.
            default:
                PaywallSaleDialog paywallSaleDialog = (PaywallSaleDialog) this.target;
                boolean saleSuccess = ((Boolean) value).booleanValue();
                String saleMessage = (String) message;
                Result2 saleResult = (Result2) result;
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
