package app.core;

import com.obrinex.screenmirroring.casttotv.miracast.screen.start.StartActivity;

import kotlin.jvm.functions.Function0;

/**
 * The splash screen's two no-argument callbacks, chosen by kind:
 * 0 creates the splash ad helper (StartActivity's lazyAdManager): a TabManager for the splash
 * interstitial that reports back to the splash; 1 is told, on the main thread, that the remote or
 * local configs have been loaded (LaunchContinuation kind 9) and records it on the splash.
 */
public final class FilterChannelObserver implements Function0<Object> {
    public final int kind;
    public final StartActivity activity;

    public FilterChannelObserver(StartActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                TabManager adManager = new TabManager(this.activity, "YOUR_INTERSTITIAL_AD_UNIT_ID");
                // The splash is told when the ad is shown, closed or missing.
                adManager.setCallback(this.activity);
                return adManager;
            }
            default:
                this.activity.isInitialized = true;
                return null;
        }
    }
}
