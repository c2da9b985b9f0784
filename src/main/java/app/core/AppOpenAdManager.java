/*
 * Manages one app-open ad for the whole process by registering as both an activity lifecycle
 * callback and a process lifecycle observer. Activity callbacks keep currentActivity and
 * lastAdActivity current. The process onStart decides whether the next resume should show an ad,
 * based on purchase state, a cooldown kept in preferences and the current screen type.
 * onActivityResumed then waits for the next pre-draw of the decor view and runs ShowAdOnDrawTask,
 * while onResume loads an ad when none is cached. onStop clears the pending flag and the draw
 * listener so a queued show does not fire after the app goes to the background.
 */
package app.core;

import androidx.lifecycle.DefaultLifecycleObserver;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.core.view.OneShotPreDrawListener;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

import com.obrinex.screenmirroring.casttotv.miracast.ScreenCastApplication;
import com.obrinex.screenmirroring.casttotv.miracast.screen.about_us.AboutUsActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.add_channel.AddChannelRokuActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.connection_type.ConnectionTypeActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.connection_type.TryMirrorActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.direct_stream.DirectStreamActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.faq.FAQActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.main.MainActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.media_cast.MediaCastActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.music.LibraryMusicActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.music_cast.MusicCastActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.tutorial_connect.TutorialConnectActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.video_cast.VideoCastActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.video_image.LibraryMediaActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.webview.website.WebsiteActivity;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public final class AppOpenAdManager implements DefaultLifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * Cached ad, null until something assigns it; together with adLoadTime it decides freshness.
     */
    public AppOpenAd appOpenAd;
    public final ScreenCastApplication application;

    public Activity currentActivity;
    public AdAwareActivity lastAdActivity;

    /**
     * Lazily supplies the remote flag that gates loading; its supplier is given this manager.
     */
    public final LazyValue2 adConfig;
    /**
     * Set before the load request so that a second loadAd call while one is pending returns early.
     */
    public boolean isLoadingAd;
    public boolean isShowingAd;
    public long adLoadTime;

    /**
     * Set by the process onStart and consumed by the first onActivityResumed that sees it true.
     */
    public boolean showAdOnResume;
    public OneShotPreDrawListener decorViewWatcher;

    public AppOpenAdManager(ScreenCastApplication myApplication) {
        this.application = myApplication;

        AdConfigSupplier loadCallback = new AdConfigSupplier(0, this);
        adConfig = new LazyValue2(loadCallback);

        // APPLICATION level observing ADS
        myApplication.registerActivityLifecycleCallbacks(this);

        // APPLICATION FOREGROUND -> BACKGROUND LIFECYCLE APP CHANGE
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
    }


    /**
     * App-open ad loading logic
     */

    public final void loadAd() {
        // Returns when a fresh ad is already held or a request is in flight, before the remote
        // flag is even read.
        if (isAdFresh() || isLoadingAd) return;
        RemoteFlag value = (RemoteFlag) adConfig.getValue();
        if (!value.isEnabled()) {
            return;
        }
        this.isLoadingAd = true;

        AdLoadCallback callback = new AdLoadCallback(this);

        // Loads against the application context, so the request is not tied to any single
        // activity.
        AppOpenAd.load(this.application, null, new AdRequest.Builder().build(), 1, callback);
    }

    public final boolean isAdFresh() {
        // Ads expire after 4 hours (4*60*60*1000 = 14,400,000 ms): one loaded 3h59m ago is fresh,
        // one loaded 4h ago is not. A null ad is never fresh.
        return appOpenAd != null && new Date().getTime() - this.adLoadTime < 4 * 60 * 60 * 1000L;
    }

    public final boolean isAdAllowedOnScreen() {
        long lastTimeShowAds = PrefsStore.getLong("PREFS_TIME_SHOW_ADS");
        long currentTime = System.currentTimeMillis();
        // Cooldown check in seconds: with a cooldown of 20 and the last ad shown 15 s ago, 15 <
        // 20, so no ad is allowed.
        if (TimeUnit.MILLISECONDS.toSeconds(currentTime - lastTimeShowAds) < PrefsStore.getInt(20, "COOL_OF_TIME")) return false;

        // Only the screens listed below allow an ad; any other activity, or a null one, falls
        // through to false.
        if (currentActivity instanceof AddChannelRokuActivity) return true;
        if (currentActivity instanceof AboutUsActivity) return true;
        if (currentActivity instanceof DirectStreamActivity) return true;
        if (currentActivity instanceof TutorialConnectActivity) return true;
        if (currentActivity instanceof MainActivity) return true;
        if (currentActivity instanceof WebsiteActivity) return true;
        if (currentActivity instanceof FAQActivity) return true;
        if (currentActivity instanceof LibraryMusicActivity) return true;
        if (currentActivity instanceof VideoCastActivity) return true;
        if (currentActivity instanceof MusicCastActivity) return true;
        if (currentActivity instanceof ConnectionTypeActivity) return true;
        if (currentActivity instanceof TryMirrorActivity) return true;
        if (currentActivity instanceof LibraryMediaActivity) return true;
        if (currentActivity instanceof MediaCastActivity) return true;
        return false;
    }

    /**
     * LifecycleObserver implementation - APPLICATION Foreground -> Background lifecycle
     */

    @Override
    public final void onStart(LifecycleOwner owner) {
        // Creates the purchase singleton on demand before it is queried.
        if (PurchaseManager.instance == null) {
            PurchaseManager.instance = new PurchaseManager();
        }
        // Decided when the process comes to the foreground, using currentActivity as set by the
        // activity callbacks; purchasers never get the flag.
        this.showAdOnResume = !PurchaseManager.isPurchased()&& this.isAdAllowedOnScreen();
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
        if (PurchaseManager.instance == null) {
            PurchaseManager.instance = new PurchaseManager();
        }
        if (PurchaseManager.isPurchased()) return;

        // Loads only when no ad is cached; an ad that exists but is stale is not replaced here.
        if (this.appOpenAd == null) {
            this.loadAd();
            return;
        }
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
        // Drops the pending show and detaches any pre-draw listener so a show queued before
        // backgrounding does not fire on a later draw.
        this.showAdOnResume = false;
        OneShotPreDrawListener h05Var = this.decorViewWatcher;
        if (h05Var != null) {
            h05Var.removeListener();
        }
        this.decorViewWatcher = null;
    }

    /** ActivityLifecycleCallback methods. */
    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public final void onActivityStarted(Activity activity) {
        this.currentActivity = activity;
        if (activity instanceof AdAwareActivity) {
            this.lastAdActivity = (AdAwareActivity) activity;
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        this.currentActivity = activity;
        if (activity instanceof AdAwareActivity) {
            this.lastAdActivity = (AdAwareActivity) activity;
        }

        if (this.showAdOnResume) {
            // Cleared before the window checks so that only one resume acts on the flag, even when
            // those checks return early.
            this.showAdOnResume = false;
            Window window = activity.getWindow();
            if (window == null) return;
            View decorView = window.getDecorView();
            if (decorView == null) return;
            // Removes the listener from an earlier resume so at most one show is pending.
            OneShotPreDrawListener h05Var = this.decorViewWatcher;
            if (h05Var != null) {
                h05Var.removeListener();
            }
            this.decorViewWatcher = null;

            ShowAdOnDrawTask callback = new ShowAdOnDrawTask(this, decorView, activity, 0);
            // OneShotPreDrawListener runs the task once, on the next pre-draw, and then removes
            // itself, so the ad is shown once the screen is about to draw.
            this.decorViewWatcher = OneShotPreDrawListener.add(decorView, callback);
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        this.currentActivity = activity;
        if (activity instanceof AdAwareActivity) {
            this.lastAdActivity = (AdAwareActivity) activity;
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {

    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        // Cleared on any destroy, not only a matching one; the next start or resume sets it again.
        // lastAdActivity is compared by identity, so only that exact instance is dropped.
        this.currentActivity = null;
        if (this.lastAdActivity == activity) {
            this.lastAdActivity = null;
        }
    }
}
