package app.core;

import com.google.android.gms.ads.AdView;

public final class BannerAdListener extends AdEventCallback {
    public final BannerAdHolder holder;

    public BannerAdListener(BannerAdHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onAdClosed() {
        // No operation
    }

    @Override
    public final void onAdFailedToLoad(AdLoadError adError) {
        BannerAdHolder holder = this.holder;
        ((BannerCallback) holder.callback).onBannerFailed();
    }

    @Override
    public final void onAdLoaded() {
        BannerAdHolder holder = this.holder;

        AdView adView = (AdView) holder.adView;
        ((BannerCallback) holder.callback).onBannerLoaded(adView);
    }
}
