package common;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.obrinex.ads.banner.EcoBannerAdView;

/** Stops an in-house banner's pending load when its screen is destroyed. */
public final class BannerLifecycleObserver implements DefaultLifecycleObserver {
    public final EcoBannerAdView adView;

    public BannerLifecycleObserver(EcoBannerAdView adView) {
        this.adView = adView;
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        this.adView.release();
    }
}
