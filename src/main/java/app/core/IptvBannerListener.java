package app.core;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.obrinex.screenmirroring.casttotv.miracast.screen.iptv.IptvActivity;

/**
 * IptvActivity's Google banner result: a loaded banner goes into viewAds in place of the in-house
 * banner; a failed one is replaced by the in-house banner.
 */
public final class IptvBannerListener implements BannerListener {
    public final IptvActivity activity;

    public IptvBannerListener(IptvActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBannerFailed() {
        this.activity.loadBannerAd(false);
    }

    /**
     * The ad is detached from any old parent first, because a View may have only one parent.
     * removeAllViews drops the previous ad.
     */
    @Override
    public void onBannerLoaded(AdView adView) {
        IptvBinding binding = (IptvBinding) this.activity.getBinding();
        binding.viewAds.setVisibility(View.VISIBLE);
        binding.viewCross.setVisibility(View.GONE);
        ViewGroup parent = (ViewGroup) (adView != null ? adView.getParent() : null);
        if (parent != null) {
            parent.removeView(adView);
        }
        binding.viewAds.removeAllViews();
        binding.viewAds.addView(adView);
    }
}
