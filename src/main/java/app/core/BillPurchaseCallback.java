/*
 * One Function2 class serves several billing callbacks, chosen by the mode passed at construction.
 * Modes 0 and 1 take a success flag and a Purchase; on success they show the item-purchased toast
 * and log a purchase event. Any other mode takes a flag and a nullable Long, stores the Long as
 * priceMicros, then either marks the yearly plan or posts BillActionRunnable mode 1 to the UI
 * thread.
 */
package app.core;

import com.android.billingclient.api.Purchase;
import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.BillActivity;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class BillPurchaseCallback implements Function2 {
    public final int mode;
    public final BillActivity activity;

    public BillPurchaseCallback(BillActivity billActivity, int i) {
        this.mode = i;
        this.activity = billActivity;
    }

    @Override
    public final Object invoke(Object bool, Object result2) {
        switch (this.mode) {
            case 0:
                // The first argument must be a Boolean: a null fails on unboxing, and any other
                // type fails the cast.
                boolean z = ((Boolean) bool).booleanValue();
                Purchase purchaseInfo = (Purchase) result2;
                BillActivity this$0 = this.activity;
                int i = BillActivity.requestCode;
                if (z) {
                    String string = this$0.getString(R.string.item_purchased);
                    this$0.showToast(string);
                    this$0.logPurchaseEvent(null, null);
                }
                return Unit.INSTANCE;
            case 1:
                boolean z2 = ((Boolean) bool).booleanValue();
                Purchase purchaseInfo2 = (Purchase) result2;
                BillActivity this$02 = this.activity;
                int i2 = BillActivity.requestCode;
                if (z2) {
                    String string2 = this$02.getString(R.string.item_purchased);
                    this$02.showToast(string2);
                    this$02.logPurchaseEvent(null, null);
                }
                return Unit.INSTANCE;
            default:
                boolean z3 = ((Boolean) bool).booleanValue();
                Long l = (Long) result2;
                BillActivity this$03 = this.activity;
                int i3 = BillActivity.requestCode;
                // A null Long leaves the previously stored priceMicros unchanged.
                if (l != null) {
                    this$03.priceMicros = l;
                }
                if (z3) {
                    // A true flag also clears isResumed2, and this branch posts nothing to the UI
                    // thread.
                    this$03.isYearlyPlan = true;
                    this$03.isResumed2 = false;
                } else {
                    this$03.runOnUiThread(new BillActionRunnable(this$03, 1));
                }
                return Unit.INSTANCE;
        }
    }
}
