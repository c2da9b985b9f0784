package app.core;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

/**
 * Load result of the app-open ad requested by AppOpenAdManager.loadAd: a loaded ad is kept with
 * its load time (for the four-hour freshness check); either way the load is no longer in flight.
 */
public final class AdLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AppOpenAdManager manager;

    public AdLoadCallback(AppOpenAdManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onAdLoaded(AppOpenAd appOpenAd) {
        this.manager.appOpenAd = appOpenAd;
        this.manager.adLoadTime = new Date().getTime();
        this.manager.isLoadingAd = false;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        this.manager.isLoadingAd = false;
    }
}
