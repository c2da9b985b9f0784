/*
 * Handles interstitial full-screen ad events by clearing the held ad, forwarding the event to the
 * loader and recording state in PrefsStore. Showing sets both showing flags true; dismissal or
 * failure to show resets both to false.
 */
package app.core;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class InterstitialAdCallback extends FullScreenContentCallback {
    public final ScratchBuffer adHolder;
    public final AdLoader4 adLoader;

    public InterstitialAdCallback(ScratchBuffer ad, AdLoader4 adLoader4) {
        this.adHolder = ad;
        this.adLoader = adLoader4;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // Clearing data means the holder no longer references the ad that was just dismissed.
        this.adHolder.data = null;
        this.adLoader.onAdClosed();
        PrefsStore.putBoolean("PREFS_ADS_IS_SHOWING", false);
        PrefsStore.putBoolean("INTER_ADS_SHOW", false);
        // The show time is written only on dismissal, not when showing fails.
        PrefsStore.putLong("PREFS_TIME_SHOW_ADS", System.currentTimeMillis());
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        this.adHolder.data = null;
        this.adLoader.onAdFailedToShow();
        PrefsStore.putBoolean("INTER_ADS_SHOW", false);
        PrefsStore.putBoolean("PREFS_ADS_IS_SHOWING", false);
    }

    /**
     * Not an override of the callback; it does nothing.
     */
    public final void onAdLoaded() {
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        this.adLoader.onAdShown();
        PrefsStore.putBoolean("PREFS_ADS_IS_SHOWING", true);
        PrefsStore.putBoolean("INTER_ADS_SHOW", true);
    }
}
