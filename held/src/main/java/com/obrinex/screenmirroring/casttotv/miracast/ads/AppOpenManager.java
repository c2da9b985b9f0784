/*
 * Shows a cached app-open ad when the whole app comes back to the foreground, and keeps one
 * preloaded otherwise. The activity lifecycle callbacks keep currentActivity and listener pointed
 * at the screen in front. onPause and onStart are driven by process-level lifecycle events and
 * read that state. onPause preloads when no ad is held. onStart shows the ad over the current
 * activity only if it is one of the listed screens, the user hasn't purchased, and the
 * shared-preference flags allow it. A successful load fills appOpenAd and loadTime, which
 * isAdAvailable checks for freshness.
 */
package com.obrinex.screenmirroring.casttotv.miracast.ads;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.obrinex.screenmirroring.casttotv.miracast.screen.connection_type.ConnectionTypeActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.faq.FAQActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.main.MainActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.music.LibraryMusicActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.music_cast.MusicCastActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.onboarding.OnboardActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.video_image.LibraryMediaActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.photo_cast.PhotoCastActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.video_cast.VideoCastActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.webview.website.WebsiteActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import app.core.PurchaseManager;
import app.core.PrefsStore;

import java.util.Date;

public final class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * Stays null until a load succeeds; a held ad that has gone stale is still non-null here.
     */
    public AppOpenAd appOpenAd;
    public AppOpenListener listener;
    public Activity currentActivity;
    /**
     * Epoch milliseconds of the last successful load, the reference point for the freshness check.
     */
    public long loadTime;
    public boolean isShowingAd;

    public interface AppOpenListener {
        void onAdWillShow();
        void onAdClosed();
    }

    /**
     * Skips the request while a fresh ad is cached. A failed load leaves all state unchanged, so
     * the next onPause or onStart simply tries again.
     */
    public final void loadAd() {
        if (isAdAvailable()) return;
        AppOpenAd.AppOpenAdLoadCallback loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public final void onAdFailedToLoad(LoadAdError loadAdError) {
            }

            @Override
            public final void onAdLoaded(AppOpenAd appOpenAd) {
                // The outer class is named explicitly because the callback parameter shadows the
                // field.
                AppOpenManager.this.appOpenAd = appOpenAd;
                AppOpenManager.this.loadTime = new Date().getTime();
            }
        };
        AdRequest request = new AdRequest.Builder().build();
        AppOpenAd.load(currentActivity, null, request, 1, loadCallback);
    }

    // A loaded ad is usable for four hours.
    public final boolean isAdAvailable() {
        // Example: an ad loaded at t=1,000,000 ms is still usable at t=15,000,000 (difference
        // 14,000,000) but not at t=15,400,001.
        return appOpenAd != null && new Date().getTime() - loadTime < 14400000;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        // Cleared on any destroy, even of a background activity; the next started or resumed
        // activity sets it again.
        currentActivity = null;
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        currentActivity = activity;
        // Only activities implementing the interface replace listener, so a plain activity leaves
        // the previous listener in place.
        if (activity instanceof AppOpenListener) {
            listener = (AppOpenListener) activity;
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        currentActivity = activity;
        if (activity instanceof AppOpenListener) {
            listener = (AppOpenListener) activity;
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        currentActivity = activity;
        if (activity instanceof AppOpenListener) {
            listener = (AppOpenListener) activity;
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public final void onPause() {
        // Makes sure a PurchaseManager instance exists before isPurchased is consulted.
        if (PurchaseManager.instance == null) {
            PurchaseManager.instance = new PurchaseManager();
        }
        // Checks for a held ad rather than a fresh one, so an expired ad isn't replaced here;
        // onStart's fallthrough to loadAd reloads it.
        if (!PurchaseManager.isPurchased() && appOpenAd == null) loadAd();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onStart() {
        if (PurchaseManager.instance == null) {
            PurchaseManager.instance = new PurchaseManager();
        }
        if (PurchaseManager.isPurchased()) return;

        Activity activity = currentActivity;
        // Any other screen, including a null currentActivity (instanceof is false for null),
        // returns without loading.
        if (!(
                activity instanceof MainActivity
                        || activity instanceof WebsiteActivity
                        || activity instanceof OnboardActivity
                        || activity instanceof LibraryMediaActivity
                        || activity instanceof PhotoCastActivity
                        || activity instanceof FAQActivity
                        || activity instanceof VideoCastActivity
                        || activity instanceof LibraryMusicActivity
                        || activity instanceof MusicCastActivity
                        || activity instanceof ConnectionTypeActivity
        )) return;

        if (!isShowingAd && isAdAvailable()) {
            SharedPreferences sharedPreferences = PrefsStore.sharedPreferences;
            // If either flag is set, control falls through to loadAd, which returns at once
            // because the ad is fresh, so nothing happens.
            if (!(sharedPreferences.getBoolean("INTER_ADS_SHOW", false)
                    || sharedPreferences.getBoolean("PREFS_ADS_IS_SHOWING", false))) {
                // Installed before show so the callback receives this display's dismissal events.
                FullScreenContentCallback fullScreenContentCallback = new AppOpenFullScreenCallback(this);
                AppOpenAd appOpenAd = this.appOpenAd;
                appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);

                SharedPreferences sharedPreferences1 = PrefsStore.sharedPreferences;
                if (sharedPreferences1.getBoolean("PREFS_CAN_SHOW_APP_OPEN", false)) {
                    AppOpenListener listener = this.listener;
                    // listener can be null if no activity implementing the interface has been seen
                    // yet.
                    if (listener != null) listener.onAdWillShow();

                    AppOpenAd appOpenAd2 = this.appOpenAd;
                    Activity activity2 = this.currentActivity;
                    appOpenAd2.show(activity2);
                    // Returns here so loadAd isn't called while the ad is on screen.
                    return;
                }

                // The first eligible start only arms the flag; the ad is shown on a later start.
                androidx.appcompat.app.y_2.e(PrefsStore.sharedPreferences, "sharedPreferences!!.edit()",
                        "PREFS_CAN_SHOW_APP_OPEN", true);
                return;
            }
        }
        // Reached when an ad is showing, no fresh ad exists, or a flag blocked the show.
        loadAd();
    }
}
