package app.core;

import com.google.android.gms.ads.AdView;

/**
 * Told when a banner ad view has loaded, or that it failed to load.
 */
public interface BannerListener {
    void onBannerLoaded(AdView view);

    void onBannerFailed();
}
