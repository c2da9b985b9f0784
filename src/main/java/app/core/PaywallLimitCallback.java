/*
 * Callbacks for PaywallLimitFullActivity, with mode choosing one of four handlers for a Boolean
 * and a second value. Modes 0 to 2 expect a Purchase as the second value: mode 0 passes the flag
 * to a PaywallLimitTask on the UI thread, and modes 1 and 2 both mark the activity purchased when
 * the flag is true. Any other mode expects a Long and either turns off shouldAnimate or posts a
 * PaywallRunnable to the UI thread. Arguments of any other type fail with ClassCastException.
 */
package app.core;

import kotlin.jvm.functions.Function2;
import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.PaywallLimitFullActivity;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import com.android.billingclient.api.Purchase;

public final class PaywallLimitCallback implements Function2 {
    public final int mode;
    public final PaywallLimitFullActivity activity;

    public PaywallLimitCallback(PaywallLimitFullActivity paywallLimitFullActivity, int mode) {
        this.mode = mode;
        this.activity = paywallLimitFullActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                Purchase purchaseResult = (Purchase) obj2;
                int openCount = PaywallLimitFullActivity.openCount;
                PaywallLimitFullActivity paywallLimitFullActivity = this.activity;
                // runOnUiThread runs the task immediately when called on the UI thread and posts
                // it otherwise, so the activity is always updated on that thread.
                paywallLimitFullActivity.runOnUiThread(new PaywallLimitTask(booleanValue, paywallLimitFullActivity));
                return Unit.INSTANCE;
            case 1:
                boolean purchased = ((Boolean) obj).booleanValue();
                Purchase purchaseResult2 = (Purchase) obj2;
                int openCount2 = PaywallLimitFullActivity.openCount;
                // Nothing happens unless the flag is true, and a null Purchase still marks the
                // activity purchased.
                if (purchased) {
                    if (purchaseResult2 != null) {
                        // CollectionsKt.first throws on an empty product list, so for such a
                        // purchase markPurchased is never reached.
                        String str = (String) CollectionsKt.first(purchaseResult2.getProducts());
                    }
                    PaywallLimitFullActivity paywallLimitFullActivity2 = this.activity;
                    paywallLimitFullActivity2.markPurchased();
                }
                return Unit.INSTANCE;
            case 2:
                boolean purchased2 = ((Boolean) obj).booleanValue();
                Purchase purchaseResult3 = (Purchase) obj2;
                int openCount3 = PaywallLimitFullActivity.openCount;
                if (purchased2) {
                    if (purchaseResult3 != null) {
                        String str2 = (String) CollectionsKt.first(purchaseResult3.getProducts());
                    }
                    PaywallLimitFullActivity paywallLimitFullActivity3 = this.activity;
                    paywallLimitFullActivity3.markPurchased();
                }
                return Unit.INSTANCE;
            default:
                boolean booleanValue2 = ((Boolean) obj).booleanValue();
                Long l = (Long) obj2;
                // A true flag only clears shouldAnimate; false posts PaywallRunnable with mode 2
                // to the UI thread.
                if (booleanValue2) {
                    this.activity.shouldAnimate = false;
                } else {
                    PaywallLimitFullActivity paywallLimitFullActivity4 = this.activity;
                    int openCount4 = PaywallLimitFullActivity.openCount;
                    paywallLimitFullActivity4.runOnUiThread(new PaywallRunnable(paywallLimitFullActivity4, 2));
                }
                return Unit.INSTANCE;
        }
    }
}
