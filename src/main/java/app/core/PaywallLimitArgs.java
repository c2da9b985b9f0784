/*
 * Holds a paywall activity, an index and its IapConfig in final fields, all set once by the
 * constructor; the constructor takes the index first.
 */
package app.core;

import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.PaywallLimitFullActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.model.IapConfig;

public final class PaywallLimitArgs implements EmptyMarker {

    public final PaywallLimitFullActivity activity;

    public final int index;

    public final IapConfig config;

    public PaywallLimitArgs(int i, PaywallLimitFullActivity paywallLimitFullActivity, IapConfig iapConfig) {
        this.activity = paywallLimitFullActivity;
        this.index = i;
        this.config = iapConfig;
    }
}
