package app.core;

import android.content.Intent;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.ConnectSuccessPaywallActivity;
import kotlin.Unit;

/**
 * Two callbacks share this class, selected by mode. In both, p0 must be a non-null Boolean, or
 * unboxing it throws.
 */
public final class PaywallCallback implements Function2, Function1 {
    public final int mode;
    public final String label;
    public final ConnectSuccessPaywallActivity activity;

    public PaywallCallback(ConnectSuccessPaywallActivity activity, String label, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.label = label;
    }

    /**
     * The connect-success paywall's callbacks: 0 and 3 get the billing setup result of
     * requestProducts / requestProductsAgain (Function2); 1 runs when the end-ad wait of
     * mediaHelper is over, 2 sets up the BillActivity intent of the onboarding close, 4 gets the
     * lifetime product's price (Function1).
     */
    public PaywallCallback(ConnectSuccessPaywallActivity activity, int mode) {
        this(activity, "", mode);
    }

    @Override
    public final Object invoke(Object p0) {
        ConnectSuccessPaywallActivity connectSuccessPaywallActivity = this.activity;
        switch (this.mode) {
            case 1:
                connectSuccessPaywallActivity.showInterstitialThenExit(ScratchBuffer.sharedInstance);
                break;
            case 2:
                ((Intent) p0).putExtra("PREFS_IAP_SHOW_FROM", "onboarding");
                break;
            case 4:
                connectSuccessPaywallActivity.setLifetimePrice((String) p0);
                break;
            default:
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * runOnUiThread runs the task at once when called on the UI thread and posts it otherwise.
     */
    @Override
    public final Object invoke(Object p0, Object p1) {
        int i = this.mode;
        Unit unit = Unit.INSTANCE;
        String str = this.label;
        ConnectSuccessPaywallActivity connectSuccessPaywallActivity = this.activity;
        boolean booleanValue = ((Boolean) p0).booleanValue();
        switch (i) {
            case 0:
            case 3:
                // Billing ready: the configured product's price is loaded; otherwise the paywall
                // shows its load failure (offline) or tries again shortly.
                connectSuccessPaywallActivity.runOnUiThread(() -> {
                    if (!connectSuccessPaywallActivity.isActivityAlive()) {
                        return;
                    }
                    if (booleanValue) {
                        connectSuccessPaywallActivity.loadPaywallProducts();
                    } else {
                        ConnectSuccessPaywallActivity.showLoadFailureOrRetry(connectSuccessPaywallActivity);
                    }
                });
                return unit;
            default:
                // role(s) "labelled price result" (the default branch) moved to held/copies/app/core/PaywallCallback.roles.java: nothing constructs them
                return unit;
        }
    }
}
