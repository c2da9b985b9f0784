package app.core;

import kotlin.jvm.functions.Function2;
import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.ConnectSuccessPaywallActivity;
import kotlin.Unit;

/**
 * Two callbacks share this class, selected by mode. In both, p0 must be a non-null Boolean, or
 * unboxing it throws.
 */
public final class PaywallCallback implements Function2 {
    public final int mode;
    public final String label;
    public final ConnectSuccessPaywallActivity activity;

    public PaywallCallback(ConnectSuccessPaywallActivity activity, String label, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.label = label;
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
                CallResult result = (CallResult) p1;
                int modeForResult = ConnectSuccessPaywallActivity.DEFAULT_MODE;
                connectSuccessPaywallActivity.runOnUiThread(new PaywallStateTask(booleanValue, connectSuccessPaywallActivity, str, 0));
                return unit;
            default:
                Long l = (Long) p1;
                int modeForPrice = ConnectSuccessPaywallActivity.DEFAULT_MODE;
                // A null price leaves the previously stored priceMicros in place.
                if (l != null) {
                    connectSuccessPaywallActivity.priceMicros = l;
                }
                // When true, the label is only stored and no UI task runs; when false, the UI task
                // with 1 is run.
                if (booleanValue) {
                    connectSuccessPaywallActivity.pendingLabel = str;
                } else {
                    connectSuccessPaywallActivity.runOnUiThread(new PaywallUiTask(connectSuccessPaywallActivity, 1));
                }
                return unit;
        }
    }
}
