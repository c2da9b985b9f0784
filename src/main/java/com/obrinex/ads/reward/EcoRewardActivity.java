/*
 * Shows a full-screen rewarded ad, either as HTML in a WebView or as a native layout filled from
 * offline ad data, with a countdown and close controls. onCreate inflates the layout, creates the
 * AdController and registers with EventBus. The sticky RewardedAds event is then delivered to
 * onERewardAdsEvent on the main thread, which reads the intent extras, builds the timer, wires
 * views, the JavaScript bridge and listeners, and finally removes the sticky event. Those views
 * exist only because setContentView runs before registration. onDestroy destroys the WebView,
 * stops the timer and unregisters from the bus.
 */
package com.obrinex.ads.reward;

import app.core.AdController;
import app.core.ActivityClickListener;
import app.core.BackPressCallback;
import app.core.BaseActivity;
import app.core.ChromeClient;
import app.core.ColorUtils;
import app.core.ControllerCallback;
import app.core.Counter2;
import app.core.CountdownTimer;
import app.core.CountdownTimerBase;
import app.core.AdData;
import app.core.DispatchTask;
import org.greenrobot.eventbus.EventBus;
import com.google.gson.Gson;
import app.core.InsetsApplier;
import kotlin.jvm.internal.Intrinsics;
import app.core.NativeAdContent;
import app.core.OfflineAd;
import app.core.OfflineAdClickListener;
import app.core.PageClient;
import app.core.RewardedAds;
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

public final class EcoRewardActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Created in onCreate before EventBus registration, so it is already non-null when the sticky
     * handler assigns its show and close listeners.
     */
    public AdController adController;
    /**
     * Filled from the ad JSON duration or set to 10 for offline data, and scaled by 1000 when the
     * timer is built; it stays 0 if neither data extra is present.
     */
    public int countdownSeconds;
    public ImageView closeImage;
    public TextView countDownText;
    public LinearLayout countDownCloseLayout;
    public ConstraintLayout countDownLayout;
    public CountdownTimer countDownTimer;
    public OfflineAd offlineAd;
    public ConstraintLayout offlineAdLayout;
    public RewardedAds rewardedAds;
    public WebView webView;
    public boolean rewardFlag = false;

    public AdData adData;

    /**
     * Registered on the WebView under the name "android", so page script calls these methods as
     * android.methodName(); WebView invokes them on its own background thread, not the UI thread.
     */
    public static final class RewardJsBridge {
        public final EcoRewardActivity activity;
        public final Context context;
        public final RewardedAds rewardedAds;

        public RewardJsBridge(Context mContext, EcoRewardActivity mActivity, RewardedAds mRewardedAds) {
            // Kotlin runtime checks that throw a NullPointerException if the context or activity
            // is null; the RewardedAds argument is not checked and may be null.
            Intrinsics.checkNotNullParameter(mContext, "mContext");
            Intrinsics.checkNotNullParameter(mActivity, "activity");
            this.context = mContext;
            this.activity = mActivity;
            this.rewardedAds = mRewardedAds;
        }

        @JavascriptInterface
        public final void onInstallButtonClick(String googlePlayLink) {
            Intrinsics.checkNotNullParameter(googlePlayLink, "googlePlayLink");
            // Opens whatever link string the page passes in; a null argument from script fails the
            // check above instead.
            UrlOpener.openUrl(this.context, googlePlayLink);
        }

        @JavascriptInterface
        public final void onInfoButtonClick() {
        }

        @JavascriptInterface
        public final void onShowButtonClose() {
        }

        @JavascriptInterface
        public final void onCloseButtonClick() {
            // Script calls arrive off the UI thread, so the close work is posted to the main
            // looper before touching the activity.
            new Handler(Looper.getMainLooper()).post(new DispatchTask(3, this));
        }

        @JavascriptInterface
        public final void removeAds() {
        }

        @JavascriptInterface
        public final void aboutAds() {
            // Opens a fixed ad-policy page, independent of the ad being shown.
            UrlOpener.openUrl(this.context, "https://policy.example/inhouse-ads");
        }
    }

    /**
     * With sticky = true, an event posted before registration is delivered during register() in
     * onCreate; ThreadMode.MAIN runs this handler on the UI thread, where views can be touched.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public final void onERewardAdsEvent(RewardedAds ecoRewardedAds) {
        Intrinsics.checkNotNullParameter(ecoRewardedAds, "ecoRewardedAds");
        this.rewardedAds = ecoRewardedAds;
        if (getIntent().getBooleanExtra("data_offline", false)) {
            ColorUtils.Helper helper = ColorUtils.INSTANCE;
            int userAccentColor = Color.parseColor(null);
            helper.getClass();
            boolean isLightColor = ColorUtils.Helper.isLightColor(userAccentColor);
            Window window = getWindow();
            View decorView = getWindow().getDecorView();
            new WindowInsetsControllerCompat(window, decorView).setAppearanceLightStatusBars(isLightColor);
        } else {
            // For any intent without the boolean offline flag, the status bar uses dark icons
            // suited to a light background.
            Window window2 = getWindow();
            View decorView2 = getWindow().getDecorView();
            new WindowInsetsControllerCompat(window2, decorView2).setAppearanceLightStatusBars(true);
        }
        // Passing the activity as LifecycleOwner ties the back callback to this activity's
        // lifecycle, so it is dropped when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 5));
        // Online JSON under "data_res" takes precedence; the offline JSON is parsed only when it
        // is absent.
        if (getIntent().getStringExtra("data_res") != null) {
            Gson gsonContext = new Gson();
            this.adData = (AdData) gsonContext.fromJson(getIntent().getStringExtra("data_res"), AdData.class);
            // Throws if Gson produced null, so the duration read below always has an object behind
            // it.
            Intrinsics.checkNotNull(this.adData);
            this.countdownSeconds = this.adData.getDuration();
            Intrinsics.checkNotNull(this.adData);
        } else if (getIntent().getStringExtra("data_offline") != null) {
            this.offlineAd = (OfflineAd) new Gson().fromJson(getIntent().getStringExtra("data_offline"), OfflineAd.class);
            // Offline ads always count down 10 seconds, with no duration taken from their data.
            this.countdownSeconds = 10;
        }
        // Duration is countdownSeconds times 1000, e.g. an ad duration of 15 gives 15000, and the
        // offline case gives 10000. The timer is only created here and is started only in the
        // offline branch below.
        this.countDownTimer = new CountdownTimer(new Counter2(0), this, this.countdownSeconds * 1000, 0);
        // These lookups depend on onCreate having called setContentView before registering,
        // because the sticky event can arrive during registration.
        this.webView = (WebView) findViewById(R.id.webView);
        this.closeImage = (ImageView) findViewById(R.id.imgClose);
        this.countDownText = (TextView) findViewById(R.id.txtCountDown);
        this.countDownLayout = (ConstraintLayout) findViewById(R.id.layoutCountdown);
        this.countDownCloseLayout = (LinearLayout) findViewById(R.id.layoutCountDownClose);
        this.offlineAdLayout = (ConstraintLayout) findViewById(R.id.layoutAdsOffline);
        // EXTRA_IS_ONLINE alone chooses between the WebView and the native offline layout,
        // whichever data extra was parsed.
        if (getIntent().getBooleanExtra("EXTRA_IS_ONLINE", false)) {
            ConstraintLayout constraintLayout = this.offlineAdLayout;
            if (constraintLayout != null) {
                ViewUtils.hide(constraintLayout);
            }
            WebView webView = this.webView;
            if (webView != null) {
                ViewUtils.show(webView);
            }
            final WebView webView2 = this.webView;
            if (webView2 != null) {
                webView2.getSettings().setJavaScriptEnabled(true);
                webView2.getSettings().setDomStorageEnabled(true);
                webView2.getSettings().setAllowContentAccess(true);
                webView2.getSettings().setAllowFileAccess(false);
                // Lets ad media autoplay without a tap.
                webView2.getSettings().setMediaPlaybackRequiresUserGesture(false);
                webView2.addJavascriptInterface(new RewardJsBridge(this, this, this.rewardedAds), "android");
                webView2.setWebChromeClient(new ChromeClient(4));
                ColorUtils.Helper helper2 = ColorUtils.INSTANCE;
                helper2.getClass();
                // A WebView holds one chrome client, so outside night mode this second client
                // replaces the one just set.
                if (!ColorUtils.Helper.isNightMode()) {
                    webView2.setWebChromeClient(new ChromeClient(5));
                }
                webView2.setWebViewClient(new PageClient(2, this));
                AdData adData = this.adData;
                if (adData != null) {
                    String html = adData.getHtml();
                    Intrinsics.checkNotNull(html);
                    // With a null base URL the HTML loads as about:blank. Nothing loads when the
                    // online flag is set but no "data_res" JSON was given.
                    webView2.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                }
            }
        } else {
            // Native path: the offline layout is shown and the WebView hidden, even if no offline
            // ad was parsed.
            ConstraintLayout constraintLayout2 = this.offlineAdLayout;
            if (constraintLayout2 != null) {
                ViewUtils.show(constraintLayout2);
            }
            WebView webView3 = this.webView;
            if (webView3 != null) {
                ViewUtils.hide(webView3);
            }
            OfflineAd offlineAd = this.offlineAd;
            // Without parsed offline data, the layout stays unfilled, the countdown row stays
            // hidden and the timer is never started.
            if (offlineAd != null) {
                NativeAdContent nativeAdContext = offlineAd.nativeAdContent;
                View findViewById = findViewById(R.id.imgIcon);
                // Throws if the layout lacks this view, before any image load is attempted.
                Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
                ViewUtils.loadImage((ImageView) findViewById, nativeAdContext.getIconUrl());
                View findViewById2 = findViewById(R.id.imgBanner);
                Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
                ViewUtils.loadImage((ImageView) findViewById2, nativeAdContext.getBannerUrl());
                ((AppCompatTextView) findViewById(R.id.txtTitle)).setText(nativeAdContext.getTitle());
                ((AppCompatTextView) findViewById(R.id.txtContent)).setText(nativeAdContext.getContent());
                ((AppCompatTextView) findViewById(R.id.txtCTA)).setText(nativeAdContext.getCtaText());
                OfflineAd offlineAd2 = this.offlineAd;
                if (offlineAd2 != null) {
                    ((AppCompatTextView) findViewById(R.id.txtCTA)).setOnClickListener(new OfflineAdClickListener(this, offlineAd2, 0));
                    ((ConstraintLayout) findViewById(R.id.layoutAdsOffline)).setOnClickListener(new OfflineAdClickListener(this, offlineAd2, 1));
                    ((AppCompatImageView) findViewById(R.id.imgInfo)).setOnClickListener(new ActivityClickListener(this, 0));
                }
                // The countdown row is made visible and the timer started only once the offline
                // content and click handlers are in place.
                LinearLayout linearLayout = this.countDownCloseLayout;
                if (linearLayout != null) {
                    linearLayout.setVisibility(View.VISIBLE);
                }
                CountdownTimerBase countdownTimer = this.countDownTimer;
                if (countdownTimer != null) {
                    countdownTimer.start();
                }
            }
        }
        // Both callbacks receive this activity, so the controller's show and close events report
        // back here.
        AdController adController = this.adController;
        if (adController != null) {
            adController.onShowListener = new ControllerCallback(this, 0);
            adController.onCloseListener = new ControllerCallback(this, 1);
        }
        // The close image gets its click handler in both the online and offline paths.
        ImageView imageView = this.closeImage;
        if (imageView != null) {
            imageView.setOnClickListener(new ActivityClickListener(this, 1));
        }
        // Consume the sticky event so it is not delivered again
        EventBus.getDefault().removeStickyEvent(ecoRewardedAds);
    }

    /**
     * Steps run in a required order: layout, insets listener, controller, then bus registration,
     * which may call onERewardAdsEvent at once.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_reward);
        View findViewById = findViewById(R.id.main);
        InsetsApplier insetsApplier = new InsetsApplier(27);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById, insetsApplier);
        // Must precede register(), since the sticky handler reads this field.
        this.adController = new AdController(this, false);
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        WebView webView = this.webView;
        // The WebView exists only if the sticky event arrived; destroying it releases the page and
        // its JavaScript bridge.
        if (webView != null) {
            webView.destroy();
        }
        CountdownTimerBase countdownTimer = this.countDownTimer;
        if (countdownTimer != null) {
            // Clears the running flag and drops queued messages with code 1 from the timer's
            // handler, so none are delivered after destruction; the check throws if the handler is
            // null.
            countdownTimer.running = false;
            Handler handler = countdownTimer.handler;
            Intrinsics.checkNotNull(handler);
            handler.removeMessages(1);
        }
        // Unregistering keeps the bus from holding or calling this destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
