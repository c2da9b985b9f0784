package app.core;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Load callback of the shared interstitial holder (ScratchBuffer kind 6, whose data holds the ad
 * and quality its state: 3 loading, 1 loaded, 2 failed). A loaded ad is kept for the screens that
 * show it; a failed load clears it so a later screen may load again.
 */
public final class BufferCallback extends InterstitialAdLoadCallback {
    public final ScratchBuffer holder;

    public BufferCallback(ScratchBuffer holder) {
        this.holder = holder;
    }

    @Override
    public final void onAdLoaded(InterstitialAd ad) {
        this.holder.data = ad;
        this.holder.quality = 1;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        this.holder.data = null;
        this.holder.quality = 2;
    }
}
