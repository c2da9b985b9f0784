package banner;

import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.obrinex.screenmirroring.casttotv.miracast.screen.remote_control.RemoteControlActivity;

import app.core.BannerListener;
import databinding.LayoutRemoteControlBinding;

/**
 * The remote screen's Google banner result: a loaded banner goes into viewAds; a failed one is
 * replaced by the in-house banner.
 */
public final class BannerLoadCallback implements BannerListener {
    public final RemoteControlActivity activity;

    public BannerLoadCallback(RemoteControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBannerLoaded(AdView view) {
        LayoutRemoteControlBinding binding = this.activity.getBinding();
        // A view that already has a parent cannot be added to another, so it is detached first.
        ViewGroup parent = (ViewGroup) (view != null ? view.getParent() : null);
        if (parent != null) {
            parent.removeView(view);
        }
        binding.viewAds.removeAllViews();
        binding.viewAds.addView(view);
    }

    @Override
    public void onBannerFailed() {
        this.activity.loadBannerAd(false);
    }
}
