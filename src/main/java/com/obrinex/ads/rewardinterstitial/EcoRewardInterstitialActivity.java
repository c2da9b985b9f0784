/*
 * Shows a full-screen rewarded interstitial ad, either as HTML in a WebView or as a native offline
 * layout, with a countdown and close controls. onCreate inflates the layout and creates the
 * AdController with its flag set to true before registering with EventBus. Registration delivers
 * the sticky RewardInterstitialAds event to the main-thread handler, which parses the intent
 * extras, builds the timer and wires views, the script bridge and listeners, then removes the
 * event. The page script can set closeEnabled on the activity through the bridge. onDestroy
 * releases the WebView, stops the timer and unregisters.
 */
package com.obrinex.ads.rewardinterstitial;

import app.core.AdController;
import app.core.BackPressCallback;
import app.core.BaseActivity;
import app.core.ChromeClient;
import app.core.ColorUtils;
import app.core.Counter2;
import app.core.CountdownTimer;
import app.core.CountdownTimerBase;
import app.core.AdData;
import app.core.DispatchTask;
import org.greenrobot.eventbus.EventBus;
import com.google.gson.Gson;
import app.core.InsetsApplier;
import app.core.ActivityClickListener;
import app.core.ControllerCallback;
import app.core.OfflineAdClickListener;
import kotlin.jvm.internal.Intrinsics;
import app.core.NativeAdContent;
import app.core.OfflineAd;
import app.core.PageClient;
import app.core.RewardInterstitialAds;
import org.greenrobot.eventbus.Subscribe;
import app.core.UrlOpener;
import app.core.ViewUtils;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obrinex.screenmirroring.casttotv.miracast.R;


import org.greenrobot.eventbus.ThreadMode;

public final class EcoRewardInterstitialActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Created in onCreate before bus registration, so the sticky handler finds it set when
     * assigning callbacks.
     */
    public AdController adController;

    public AdData adData;
    public ImageView closeImage;
    public TextView countDownText;
    public LinearLayout countDownCloseLayout;
    public ConstraintLayout offlineAdLayout;
    public RewardInterstitialAds rewardInterstitialAds;
    public WebView webView;
    /**
     * Starts false and is set to true only by the page calling onShowButtonClose through the
     * bridge.
     */
    public boolean closeEnabled = false;
    /**
     * Set from the ad JSON duration when "data_res" exists and to 10 otherwise, then scaled by
     * 1000 for the timer.
     */
    public int countdownSeconds = 0;
    public CountdownTimer countDownTimer = null;
    public ConstraintLayout countDownLayout = null;

    /**
     * Bound to the WebView under the name "android"; each annotated method is callable from page
     * script and runs on a WebView background thread.
     */
    public static final class RewardInterstitialJsBridge {
        public final EcoRewardInterstitialActivity activity;
        public final Context context;
        public final RewardInterstitialAds interstitialAds;

        public RewardInterstitialJsBridge(Context mContext, EcoRewardInterstitialActivity mActivity, RewardInterstitialAds mInterstitialAds) {
            // Kotlin null checks that throw for a null context or activity; the ads argument is
            // stored unchecked.
            Intrinsics.checkNotNullParameter(mContext, "mContext");
            Intrinsics.checkNotNullParameter(mActivity, "activity");
            this.context = mContext;
            this.activity = mActivity;
            this.interstitialAds = mInterstitialAds;
        }

        @JavascriptInterface
        public final void onInstallButtonClick(String googlePlayLink) {
            Intrinsics.checkNotNullParameter(googlePlayLink, "googlePlayLink");
            // Opens the link string supplied by the page script.
            UrlOpener.openUrl(this.context, googlePlayLink);
        }

        @JavascriptInterface
        public final void onInfoButtonClick() {
        }

        @JavascriptInterface
        public final void onShowButtonClose() {
            // Writes the activity field directly from the script thread without posting to the
            // main looper.
            this.activity.closeEnabled = true;
        }

        @JavascriptInterface
        public final void onCloseButtonClick() {
            // Close handling is posted to the main looper because script calls arrive off the UI
            // thread.
            new Handler(Looper.getMainLooper()).post(new DispatchTask(4, this));
        }

        @JavascriptInterface
        public final void aboutAds() {
            // Opens a fixed ad-policy page, the same whichever ad is showing.
            UrlOpener.openUrl(this.context, "https://policy.example/inhouse-ads");
        }

        @JavascriptInterface
        public final void removeAds() {
        }
    }

    /**
     * Sticky delivery means an event posted before the activity starts still reaches this handler
     * during register(); MAIN mode keeps it on the UI thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public final void onERewardAdsEvent(RewardInterstitialAds ecoRewardInterstitialAds) {
        Intrinsics.checkNotNullParameter(ecoRewardInterstitialAds, "ecoRewardInterstitialAds");
        this.rewardInterstitialAds = ecoRewardInterstitialAds;
        if (getIntent().getBooleanExtra("data_offline", false)) {
            ColorUtils.Helper helper = ColorUtils.INSTANCE;
            int userAccentColor = Color.parseColor(null);
            helper.getClass();
            boolean isLightColor = ColorUtils.Helper.isLightColor(userAccentColor);
            Window window = getWindow();
            View decorView = getWindow().getDecorView();
            new WindowInsetsControllerCompat(window, decorView).setAppearanceLightStatusBars(isLightColor);
        } else {
            // Any intent without the boolean offline flag gets dark status-bar icons.
            Window window2 = getWindow();
            View decorView2 = getWindow().getDecorView();
            new WindowInsetsControllerCompat(window2, decorView2).setAppearanceLightStatusBars(true);
        }
        // Tied to this activity as LifecycleOwner, so the back callback is removed when the
        // activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 6));
        // Only the online JSON supplies a duration; every other case, offline data or none, falls
        // to 10 seconds.
        if (getIntent().getStringExtra("data_res") != null) {
            Gson gsonContext = new Gson();
            this.adData = (AdData) gsonContext.fromJson(getIntent().getStringExtra("data_res"), AdData.class);
            // Throws if Gson returned null for the JSON, guarding the duration read.
            Intrinsics.checkNotNull(this.adData);
            this.countdownSeconds = this.adData.getDuration();
            Intrinsics.checkNotNull(this.adData);
        } else {
            this.countdownSeconds = 10;
        }
        // Duration is countdownSeconds times 1000, so an ad duration of 20 gives 20000 and the
        // fallback gives 10000. The last argument differs from the one the plain reward screen
        // passes.
        this.countDownTimer = new CountdownTimer(new Counter2(0), this, this.countdownSeconds * 1000, 1);
        // Valid only because setContentView ran in onCreate before the bus registration that
        // triggers this handler.
        this.webView = (WebView) findViewById(R.id.webView);
        this.closeImage = (ImageView) findViewById(R.id.imgClose);
        this.countDownText = (TextView) findViewById(R.id.txtCountDown);
        this.countDownLayout = (ConstraintLayout) findViewById(R.id.layoutCountdown);
        this.countDownCloseLayout = (LinearLayout) findViewById(R.id.layoutCountDownClose);
        this.offlineAdLayout = (ConstraintLayout) findViewById(R.id.layoutAdsOffline);
        // EXTRA_IS_ONLINE chooses WebView or native layout independently of which JSON extra was
        // parsed.
        if (getIntent().getBooleanExtra("EXTRA_IS_ONLINE", false)) {
            ConstraintLayout constraintLayout = this.offlineAdLayout;
            if (constraintLayout != null) {
                ViewUtils.hide(constraintLayout);
            }
            WebView webView = this.webView;
            if (webView != null) {
                ViewUtils.show(webView);
            }
            WebView webView2 = this.webView;
            if (webView2 != null) {
                // DOM storage is not enabled here, so the page gets the WebView default for it.
                webView2.getSettings().setJavaScriptEnabled(true);
                webView2.getSettings().setAllowContentAccess(true);
                webView2.getSettings().setAllowFileAccess(false);
                webView2.getSettings().setMediaPlaybackRequiresUserGesture(false);
                webView2.addJavascriptInterface(new RewardInterstitialJsBridge(this, this, this.rewardInterstitialAds), "android");
                webView2.setWebChromeClient(new ChromeClient(6));
                ColorUtils.Helper helper2 = ColorUtils.INSTANCE;
                helper2.getClass();
                // Only one chrome client is kept, so outside night mode the second assignment
                // overrides the first.
                if (!ColorUtils.Helper.isNightMode()) {
                    webView2.setWebChromeClient(new ChromeClient(7));
                }
                webView2.setWebViewClient(new PageClient(3, this));
                AdData adData = this.adData;
                if (adData != null) {
                    String html = adData.getHtml();
                    Intrinsics.checkNotNull(html);
                    // A null base URL makes the page load as about:blank; with no "data_res" JSON
                    // the WebView stays empty.
                    webView2.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                }
            }
        } else {
            // Native path shows the offline layout and hides the WebView before checking for data.
            ConstraintLayout constraintLayout2 = this.offlineAdLayout;
            if (constraintLayout2 != null) {
                ViewUtils.show(constraintLayout2);
            }
            WebView webView3 = this.webView;
            if (webView3 != null) {
                ViewUtils.hide(webView3);
            }
            // The offline ad is parsed here and kept only in a local, not a field, so the click
            // listeners capture this instance.
            if (getIntent().getStringExtra("data_offline") != null) {
                OfflineAd offlineAd = (OfflineAd) new Gson().fromJson(getIntent().getStringExtra("data_offline"), OfflineAd.class);
                View findViewById = findViewById(R.id.imgIcon);
                // Throws if the icon view is missing from the layout.
                Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
                ImageView iconView = (ImageView) findViewById;
                NativeAdContent nativeAdContext = offlineAd.nativeAdContent;
                ViewUtils.loadImage(iconView, nativeAdContext.getIconUrl());
                View findViewById2 = findViewById(R.id.imgBanner);
                Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
                ViewUtils.loadImage((ImageView) findViewById2, nativeAdContext.getBannerUrl());
                ((AppCompatTextView) findViewById(R.id.txtTitle)).setText(nativeAdContext.getTitle());
                ((AppCompatTextView) findViewById(R.id.txtContent)).setText(nativeAdContext.getContent());
                ((AppCompatTextView) findViewById(R.id.txtCTA)).setText(nativeAdContext.getCtaText());
                ((AppCompatTextView) findViewById(R.id.txtCTA)).setOnClickListener(new OfflineAdClickListener(this, offlineAd, 0));
                ((ConstraintLayout) findViewById(R.id.layoutAdsOffline)).setOnClickListener(new OfflineAdClickListener(this, offlineAd, 1));
                ((AppCompatImageView) findViewById(R.id.imgInfo)).setOnClickListener(new ActivityClickListener(this, 0));
                // With no offline JSON, this row stays hidden and the timer is not started.
                LinearLayout linearLayout = this.countDownCloseLayout;
                if (linearLayout != null) {
                    linearLayout.setVisibility(View.VISIBLE);
                }
                CountdownTimerBase countdownTimer = this.countDownTimer;
                // Started only after content and listeners are set, so the countdown covers a
                // fully populated ad.
                if (countdownTimer != null) {
                    countdownTimer.start();
                }
            }
        }
        // Each callback holds this activity, routing the controller's show and close events back
        // here.
        AdController adController = this.adController;
        if (adController != null) {
            adController.onShowListener = new ControllerCallback(this, 0);
            adController.onCloseListener = new ControllerCallback(this, 1);
        }
        // The close image is wired in both the online and offline paths.
        ImageView imageView = this.closeImage;
        if (imageView != null) {
            imageView.setOnClickListener(new ActivityClickListener(this, 1));
        }
        // Consume the sticky event so it is not delivered again
        EventBus.getDefault().removeStickyEvent(ecoRewardInterstitialAds);
    }

    /**
     * Order matters: layout and insets first, then the controller, then registration, which may
     * run the sticky handler immediately.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_reward_interstitial);
        View findViewById = findViewById(R.id.main);
        InsetsApplier insetsApplier = new InsetsApplier(28);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById, insetsApplier);
        // Must run before register(), because the handler reads adController during sticky
        // delivery.
        this.adController = new AdController(this, true);
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        WebView webView = this.webView;
        // Null if the sticky event never arrived; otherwise destroying it tears down the page and
        // its bridge.
        if (webView != null) {
            webView.destroy();
        }
        CountdownTimerBase countdownTimer = this.countDownTimer;
        if (countdownTimer != null) {
            // Clears running and removes pending code-1 messages from the timer's handler; the
            // null check throws if that handler is missing.
            countdownTimer.running = false;
            Handler handler = countdownTimer.handler;
            Intrinsics.checkNotNull(handler);
            handler.removeMessages(1);
        }
        // Unregistering keeps the bus from retaining this destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
