package app.core;

import android.os.Build;

import app.core.jg3;
import app.core.kg3;
import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;

public final class InterstitialLoadCallback extends kg3 {

    public final WeakReference ownerRef;

    public InterstitialLoadCallback(AdHolder owner) {
        this.ownerRef = new WeakReference(owner);
    }

    @Override
    public final void v(LoadError error) {
        AdHolder owner = (AdHolder) this.ownerRef.get();
        if (owner != null) {
            owner.loading = false;
            owner.requestTracker.reset();
            owner.state = 2;
            owner.interstitialAd = null;
        }
    }

    @Override
    public final void w(Object adObj) {
        jg3 interstitialAd = (jg3) adObj;
        Intrinsics.checkNotNullParameter(interstitialAd, "interstitialAd");
        AdHolder owner = (AdHolder) this.ownerRef.get();
        if (owner != null) {
            owner.loading = false;
            owner.interstitialAd = (FullScreenAd) interstitialAd;
            if (Build.VERSION.SDK_INT >= 35) {
                interstitialAd.c(true);
            }
            owner.state = 1;
            FullScreenAd ad = owner.interstitialAd;
            if (ad != null) {
                ad.setFullScreenContentCallback(new AdEventCallback(owner));
            }
        }
    }
}
