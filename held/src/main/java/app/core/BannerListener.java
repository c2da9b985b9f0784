package app.core;

import com.google.android.gms.ads.AdView;

/**
 * Told when a banner ad view has loaded.
 */
public interface BannerListener {
    void onBannerLoaded(AdView view);
}
