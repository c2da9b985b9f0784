package app.core;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Runs once, before the next draw of the resumed activity's decor view (AppOpenAdManager
 * .onActivityResumed). Shows the cached app-open ad over that activity when it is fresh and no
 * other full-screen ad is showing; with no fresh ad it asks for one instead.
 */
public final class ShowAdOnDrawTask implements Runnable {
    public final AppOpenAdManager manager;
    public final View decorView;
    public final Activity activity;
    public final int kind;

    public ShowAdOnDrawTask(AppOpenAdManager manager, View decorView, Activity activity, int kind) {
        this.manager = manager;
        this.decorView = decorView;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        AppOpenAdManager manager = this.manager;
        // The one-shot listener removes itself after this run.
        manager.decorViewWatcher = null;
        if (manager.isShowingAd || !manager.isAdFresh()) {
            manager.loadAd();
            return;
        }
        if (PrefsStore.getBoolean("INTER_ADS_SHOW", false) || PrefsStore.getBoolean("PREFS_ADS_IS_SHOWING", false)) {
            return;
        }
        AppOpenAd ad = manager.appOpenAd;
        ad.setFullScreenContentCallback(new AdEventCallback(0, manager));
        ad.show(this.activity);
    }
}
