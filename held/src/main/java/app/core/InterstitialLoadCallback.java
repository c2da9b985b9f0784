/*
 * Receives the outcome of an interstitial ad load and records it on an AdHolder reached through a
 * weak reference, so the callback does not keep that holder alive. On failure it clears the
 * loading flag, cancels the holder's timer, sets state 2 and drops the ad. On success it stores
 * the ad, sets state 1 and attaches an AdEventCallback. If the holder was already collected, both
 * outcomes are ignored.
 */
package app.core;

import android.os.Build;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {

    public final WeakReference ownerRef;

    public InterstitialLoadCallback(AdHolder owner) {
        this.ownerRef = new WeakReference(owner);
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        AdHolder owner = (AdHolder) this.ownerRef.get();
        if (owner != null) {
            owner.loading = false;
            owner.timer.cancel();
            owner.state = 2;
            owner.ad = null;
        }
    }

    @Override
    public final void onAdLoaded(InterstitialAd adObj) {
        InterstitialAd interstitialAd = adObj;
        Intrinsics.checkNotNullParameter(interstitialAd, "interstitialAd");
        AdHolder owner = (AdHolder) this.ownerRef.get();
        if (owner != null) {
            owner.loading = false;
            owner.ad = interstitialAd;
            if (Build.VERSION.SDK_INT >= 35) {
                interstitialAd.setImmersiveMode(true);
            }
            owner.state = 1;
            InterstitialAd ad = (InterstitialAd) owner.ad;
            if (ad != null) {
                ad.setFullScreenContentCallback(new AdEventCallback(owner));
            }
        }
    }
}
