/*
 * An AdListener that forwards banner load results to the holder's callback. A successful load
 * passes the holder's AdView to onBannerLoaded, a failure calls onBannerFailed without the error,
 * and closing does nothing.
 */
package app.core;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class BannerAdListener extends AdListener {
    public final BannerAdHolder holder;

    public BannerAdListener(BannerAdHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onAdClosed() {
        // No operation
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        BannerAdHolder holder = this.holder;
        ((BannerListener) holder.callback).onBannerFailed();
    }

    @Override
    public final void onAdLoaded() {
        BannerAdHolder holder = this.holder;

        AdView adView = (AdView) holder.adView;
        ((BannerListener) holder.callback).onBannerLoaded(adView);
    }
}
