package common;

import android.app.Activity;
import android.content.Intent;

import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.BillActivity;

import app.core.InfoAdsCallback;

/** "Remove ads" in the info of a screen's in-house banner: opens the purchase screen. kind 1 is the photo cast screen. */
public final class BannerInfoCallback implements InfoAdsCallback {
    public final Activity activity;
    public final int kind;

    public BannerInfoCallback(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void execute() {
        this.activity.startActivity(new Intent(this.activity, BillActivity.class));
    }
}
