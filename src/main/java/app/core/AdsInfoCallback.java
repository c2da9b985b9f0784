package app.core;

import android.app.Activity;
import android.content.Intent;

import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.BillActivity;

/**
 * "Remove ads" in the info of a screen's in-house banner: opens the purchase screen. kind names
 * the screen: 4 IPTV, 5 media library, 6 music library, 8 media cast, 10 video cast.
 */
public final class AdsInfoCallback implements InfoAdsCallback {
    public final Activity activity;
    public final int kind;

    public AdsInfoCallback(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void execute() {
        this.activity.startActivity(new Intent(this.activity, BillActivity.class));
    }
}
