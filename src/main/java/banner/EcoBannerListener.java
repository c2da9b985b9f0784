package banner;

import android.view.View;

import com.obrinex.screenmirroring.casttotv.miracast.screen.remote_control.RemoteControlActivity;

import databinding.LayoutRemoteControlBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Listener of the remote screen's in-house banner, told when its load is over. calledFromLoadAd
 * is true when the banner was loaded directly and false when it replaced a Google banner that
 * failed. A load that put no ad into viewAds leaves the ad area (layoutAds) hidden.
 */
public final class EcoBannerListener implements Function0<Unit> {
    public final RemoteControlActivity activity;
    public final boolean calledFromLoadAd;

    public EcoBannerListener(RemoteControlActivity activity, boolean calledFromLoadAd) {
        this.activity = activity;
        this.calledFromLoadAd = calledFromLoadAd;
    }

    @Override
    public Unit invoke() {
        LayoutRemoteControlBinding binding = this.activity.getBinding();
        if (binding.viewAds.getChildCount() == 0) {
            binding.layoutAds.setVisibility(View.GONE);
        }
        return Unit.INSTANCE;
    }
}
