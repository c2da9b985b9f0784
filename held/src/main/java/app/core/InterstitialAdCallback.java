package app.core;

public final class InterstitialAdCallback extends BaseAdListener {
    public final ScratchBuffer adHolder;
    public final AdLoader4 adLoader;

    public InterstitialAdCallback(ScratchBuffer ad, AdLoader4 adLoader4) {
        this.adHolder = ad;
        this.adLoader = adLoader4;
    }

    @Override
    public final void onAdDismissed() {
        this.adHolder.payload = null;
        this.adLoader.onDismissed();
        PrefsStore.putBoolean("PREFS_ADS_IS_SHOWING", false);
        PrefsStore.putBoolean("INTER_ADS_SHOW", false);
        PrefsStore.putLong("PREFS_TIME_SHOW_ADS", System.currentTimeMillis());
    }

    @Override
    public final void onAdFailedToShow(AdShowError adError) {
        this.adHolder.payload = null;
        this.adLoader.onFailed();
        PrefsStore.putBoolean("INTER_ADS_SHOW", false);
        PrefsStore.putBoolean("PREFS_ADS_IS_SHOWING", false);
    }

    @Override
    public final void onAdLoaded() {
    }

    @Override
    public final void onAdShown() {
        this.adLoader.onShown();
        PrefsStore.putBoolean("PREFS_ADS_IS_SHOWING", true);
        PrefsStore.putBoolean("INTER_ADS_SHOW", true);
    }
}
