/*
 * Receives full-screen ad events and, by kind, updates an AppOpenAdManager (kind 0), a TabManager
 * whose extra is the StartActivity (kind 1) or a weakly held AdHolder (kind 2). Each branch also
 * writes PrefsStore flags for whether an ad is showing and, for kinds 1 and 2, INTER_ADS_SHOW;
 * dismissal also stores the close time. Any other kind ignores every event.
 */
package app.core;

import com.obrinex.screenmirroring.casttotv.miracast.screen.start.StartActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import java.lang.ref.WeakReference;

public final class AdEventCallback extends FullScreenContentCallback {

    /**
     * Picks the branch in every callback; the target's runtime type must match it, or the casts
     * throw ClassCastException.
     */
    public final int kind;
    public final Object target;

    // role(s) kind 3 (AbstractAdViewAdapter mediation listener: constructor and the default branches) moved to held/copies/app/core/AdEventCallback.roles.java: copies of gms-ads mediation adapter internals nothing live uses
    public AdEventCallback(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The WeakReference lets the holder be collected while this callback lives, so each kind 2
     * branch checks for null.
     */
    public AdEventCallback(final AdHolder target) {
        this.kind = 2;
        this.target = new WeakReference(target);
    }

    private final void noOp() {}

    @Override
    public final void onAdDismissedFullScreenContent() {
        switch (this.kind) {
            case 0:
                // The shown ad is dropped and loadAd is called at once; the close time is stored
                // in epoch milliseconds.
                AppOpenAdManager manager = (AppOpenAdManager) this.target;
                manager.appOpenAd = null;
                manager.isShowingAd = false;
                manager.loadAd();
                PrefsStore.putBoolean("PREFS_ADS_IS_SHOWING", false);
                PrefsStore.putLong("PREFS_TIME_SHOW_ADS", System.currentTimeMillis());
                AdAwareActivity lastAdActivity = manager.lastAdActivity;
                if (lastAdActivity != null) {
                    lastAdActivity.onAdFinished();
                    return;
                }
                return;
            case 1:
                TabManager tabManager = (TabManager) this.target;
                tabManager.tertiary = null;
                // extra is cast to StartActivity, so a kind 1 target must carry that activity or
                // null.
                ActivityRef activity = (ActivityRef) tabManager.extra;
                if (activity != null) {
                    ((StartActivity) activity).proceedToNextScreen();
                }
                PrefsStore.putBoolean("INTER_ADS_SHOW", false);
                PrefsStore.putBoolean("PREFS_ADS_IS_SHOWING", false);
                PrefsStore.putLong("PREFS_TIME_SHOW_ADS", System.currentTimeMillis());
                return;
            case 2:
                // If the holder was already collected, only the PrefsStore values are updated.
                AdHolder holder = (AdHolder) ((WeakReference) this.target).get();
                if (holder != null) {
                    holder.ad = null;
                    holder.callback.onClosed();
                }
                PrefsStore.putBoolean("PREFS_ADS_IS_SHOWING", false);
                PrefsStore.putBoolean("INTER_ADS_SHOW", false);
                PrefsStore.putLong("PREFS_TIME_SHOW_ADS", System.currentTimeMillis());
                return;
            // kind 3 branch moved (see the constructor note)
            default:
                return;
        }
    }

    public void onAdLoadedEvent() {
        switch (this.kind) {
            case 2:
                final AdHolder adHolder = (AdHolder) ((WeakReference) this.target).get();
                return;
            default:
                return;
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(final AdError error) {
        switch (this.kind) {
            case 0:
                // Unlike dismissal, a failed show keeps appOpenAd, starts no new load and writes
                // no close time.
                PrefsStore.putBoolean("PREFS_ADS_IS_SHOWING", false);
                AppOpenAdManager manager = (AppOpenAdManager) this.target;
                manager.isShowingAd = false;
                AdAwareActivity lastAdActivity = manager.lastAdActivity;
                if (lastAdActivity != null) {
                    lastAdActivity.onAdFinished();
                    return;
                }
                return;
            case 1:
                // For kind 1 tertiary is left as it is, yet flow still moves on to the next screen
                // as on dismissal.
                final ActivityRef activity = (ActivityRef) ((TabManager) this.target).extra;
                if (activity != null) {
                    ((StartActivity) activity).proceedToNextScreen();
                }
                PrefsStore.putBoolean("INTER_ADS_SHOW", false);
                PrefsStore.putBoolean("PREFS_ADS_IS_SHOWING", false);
                return;
            case 2:
                // The holder's ad is cleared but it is told onFailed instead of onClosed.
                final AdHolder holder = (AdHolder) ((WeakReference) this.target).get();
                if (holder != null) {
                    holder.ad = null;
                    holder.callback.onFailed();
                }
                PrefsStore.putBoolean("INTER_ADS_SHOW", false);
                PrefsStore.putBoolean("PREFS_ADS_IS_SHOWING", false);
                return;
            default:
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        switch (this.kind) {
            case 0:
                // The ad is marked as showing on the manager and in PrefsStore before the last
                // activity is told it started.
                AppOpenAdManager manager = (AppOpenAdManager) this.target;
                manager.isShowingAd = true;
                PrefsStore.putBoolean("PREFS_ADS_IS_SHOWING", true);
                AdAwareActivity lastAdActivity = manager.lastAdActivity;
                if (lastAdActivity != null) {
                    lastAdActivity.onAdStarted();
                    return;
                }
                return;
            case 1:
                final ActivityRef activity = (ActivityRef) ((TabManager) this.target).extra;
                if (activity != null) {
                    ((StartActivity) activity).onInterstitialShown();
                }
                PrefsStore.putBoolean("INTER_ADS_SHOW", true);
                PrefsStore.putBoolean("PREFS_ADS_IS_SHOWING", true);
                return;
            case 2:
                final AdHolder holder = (AdHolder) ((WeakReference) this.target).get();
                if (holder != null) {
                    holder.callback.onShown();
                }
                PrefsStore.putBoolean("PREFS_ADS_IS_SHOWING", true);
                PrefsStore.putBoolean("INTER_ADS_SHOW", true);
                // Counts shows: reads the stored count, 0 if absent, and writes it plus one, so 2
                // becomes 3; getInt takes the default first and putInt the value first.
                PrefsStore.putInt(PrefsStore.getInt(0, "PREFS_TIME_COUNT_ADS_INTER") + 1, "PREFS_TIME_COUNT_ADS_INTER");
                return;
            // kind 3 branch moved (see the constructor note)
            default:
        }
    }
}
