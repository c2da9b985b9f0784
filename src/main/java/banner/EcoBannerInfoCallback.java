package banner;

import android.content.Intent;

import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.BillActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.remote_control.RemoteControlActivity;

import app.core.InfoAdsCallback;

/** "Remove ads" in the info of the remote screen's in-house banner: opens the purchase screen. */
public final class EcoBannerInfoCallback implements InfoAdsCallback {
    public final RemoteControlActivity activity;

    public EcoBannerInfoCallback(RemoteControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        this.activity.startActivity(new Intent(this.activity, BillActivity.class));
    }
}
