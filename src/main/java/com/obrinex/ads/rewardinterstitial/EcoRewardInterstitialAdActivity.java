/*
 * Activity that displays the reward interstitial layout, pads its root view by the window insets,
 * and creates an AdController bound to itself. It also receives RewardInterstitialAds events from
 * the default EventBus on the main thread. Registration happens in onCreate and is undone in
 * onDestroy, so events arrive only while the activity exists. Because the subscription is sticky,
 * an event posted before creation is delivered during registration. AdWebBridge groups the methods
 * a web page can call through JavascriptInterface.
 */
package com.obrinex.ads.rewardinterstitial;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import com.obrinex.ads.R;

import app.core.InsetsApplier;

import app.core.UrlOpener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.core.RewardInterstitialAds;

import app.core.AdController;

public final class EcoRewardInterstitialAdActivity extends AppCompatActivity {

    public AdController rewardAd;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_reward_interstitial);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), new InsetsApplier(3));
        rewardAd = new AdController(this, true);
        // Any sticky event already posted is delivered from inside this call.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Unregistering releases the bus's reference to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public final void onERewardAdsEvent(RewardInterstitialAds ecoRewardInterstitialAd) {
        throw null;
    }

    /**
     * Static, so it holds no reference to the activity; only methods marked JavascriptInterface
     * are callable from page script.
     */
    public static final class AdWebBridge {

        @JavascriptInterface
        public final void aboutAds() {
            UrlOpener.openUrl(null, "https://policy.company.example/inhouse-ads");
            throw null;
        }

        @JavascriptInterface
        public final void onCloseButtonClick() {
            // Work is posted to the main looper because this runs off the UI thread. This bridge
            // holds no page to close (nothing registers it with a WebView), so the post does nothing.
            new Handler(Looper.getMainLooper()).post(() -> { });
        }

        @JavascriptInterface
        public final void onInfoButtonClick() {
        }

        @JavascriptInterface
        public final void onInstallButtonClick(String googlePlayLink) {
            UrlOpener.openUrl(null, googlePlayLink);
            throw null;
        }

        @JavascriptInterface
        public final void onShowButtonClose() {
            throw null;
        }

        @JavascriptInterface
        public final void removeAds() {
        }
    }
}
