// Stand-in for com.google.android.gms.ads.AdListener (Google Mobile Ads SDK, not served by Maven Central).
// Banner load events; the stand-in AdView only ever reports onAdFailedToLoad (no fill).
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdLoaded() {
    }
}
