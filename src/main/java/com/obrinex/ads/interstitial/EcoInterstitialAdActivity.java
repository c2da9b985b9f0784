/*
 * Shows an interstitial ad full screen, either as HTML in a WebView or as a native offline layout,
 * chosen by the EXTRA_IS_ONLINE intent flag. Setup runs when the sticky EcoInterstitialAd event
 * reaches onIntersAdsEvent on the main thread after registration in onCreate. The handler parses
 * ad JSON from the intent, fills the chosen views, wires click handlers and then removes the
 * sticky event. Scripts in the page call back through JsBridge, which posts each action to the
 * main looper.
 */
package com.obrinex.ads.interstitial;

import app.core.AdData;
import app.core.AdWebChromeClient;
import app.core.BaseActivity;
import app.core.ColorUtils;
import app.core.InterstitialActionRunnable;
import app.core.InterstitialBackCallback;
import app.core.InterstitialClickListener;
import app.core.NativeAdContent;
import app.core.OfflineAd;
import app.core.OfflineAdClickListener;
import app.core.TaskDispatcher4;
import app.core.ViewUtils;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class EcoInterstitialAdActivity extends BaseActivity {
    /**
     * Default status bar colour, used until adData supplies its own hex; Color.parseColor needs a
     * form such as "#RRGGBB".
     */
    public String colorHex = "#FFFFFF";
    public WebView webView;
    public ConstraintLayout adsOfflineLayout;

    public EcoInterstitialAd interstitialAd;

    public AdData adData;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_interstitial);
        View main = findViewById(R.id.main);
        // Pads the root view by the system bar insets so content sits clear of the status and
        // navigation bars; returning the insets passes them on to the children.
        ViewCompat.setOnApplyWindowInsetsListener(main, (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        // Registering after setContentView matters, because an already posted sticky
        // EcoInterstitialAd is delivered at once and the handler then looks up views by id.
        EventBus.getDefault().register(this);
        // Bound to this activity as lifecycle owner, so the dispatcher drops the callback when the
        // activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new InterstitialBackCallback(1, true));

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching a destroyed activity and releases EventBus's
        // reference to it.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Sticky delivery hands over the latest posted instance even if it was posted before
     * registration, and ThreadMode.MAIN runs this handler on the UI thread, where the views may be
     * touched.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public final void onIntersAdsEvent(EcoInterstitialAd ecoInterstitialAd) {
        this.interstitialAd = ecoInterstitialAd;
        webView = findViewById(R.id.webView);
        adsOfflineLayout = findViewById(R.id.layoutAdsOffline);

        // Tints the status bar with the current colour; the online path tints it again after the
        // ad data may have replaced colorHex, each time passing whether the colour counts as dark.
        getWindow().setStatusBarColor(Color.parseColor(colorHex));
        ViewUtils.updateStatusBarIcons(
            this,
            ColorUtils.Companion.isDarkColor(Color.parseColor(colorHex))
        );

        // A missing extra defaults to false, so without it the offline layout is shown.
        boolean isOnline = getIntent().getBooleanExtra("EXTRA_IS_ONLINE", false);
        if (isOnline) {
            if (getIntent().getStringExtra("data_res") != null) {
                // The data_res extra is JSON parsed into AdData; if the extra is absent, adData
                // keeps its earlier value, and while it is null no chrome client or HTML is set.
                adData = new Gson().fromJson(
                    getIntent().getStringExtra("data_res"),
                    AdData.class
                );

                // Only a non-null colorHex overrides the default, so without one the bar stays
                // "#FFFFFF".
                if (adData != null && adData.getColorHex() != null) {
                    colorHex = adData.getColorHex();
                }
            }

            getWindow().setStatusBarColor(Color.parseColor(colorHex));
            ViewUtils.updateStatusBarIcons(
                this,
                ColorUtils.Companion.isDarkColor(Color.parseColor(colorHex))
            );

            // JavaScript is turned on for the ad page and its bridge, while content and file
            // access are off, so the page cannot load content provider URLs or local files through
            // this WebView.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setAllowContentAccess(false);
            webView.getSettings().setAllowFileAccess(false);
            // The bridge becomes window.android in page scripts, and only its methods marked with
            // @JavascriptInterface can be called from there.
            webView.addJavascriptInterface(
                new JsBridge(this, this.interstitialAd),
                "android"
            );

            // Exactly one of the two containers is shown: the web view here, and the offline
            // layout on the other path.
            if (adsOfflineLayout != null) {
                ViewUtils.hide(adsOfflineLayout);
            }
            ViewUtils.show(webView);

            if (adData != null) {
                webView.setWebChromeClient(new AdWebChromeClient(2));
            }

            if (adData != null) {
                // String.replace removes every occurrence of the exact text
                // "e.stopPropagation();", so page handlers that called it no longer stop click
                // events from bubbling to outer elements.
                String modifiedHtml = adData.getHtml().replace(
                    "e.stopPropagation();",
                    ""
                );

                // A null base URL loads the page as about:blank, and UTF-8 is declared for the
                // HTML passed in as a Java string.
                webView.loadDataWithBaseURL(null, modifiedHtml, "text/html", "utf-8", null);
            }
        } else {
            if (adsOfflineLayout != null) {
                ViewUtils.show(adsOfflineLayout);
            }
            ViewUtils.hide(webView);

            // Without data_offline, only the visibility switch happens, and no content or click
            // handlers are set.
            if (getIntent().getStringExtra("data_offline") != null) {
                OfflineAd offlineData = new Gson().fromJson(
                    getIntent().getStringExtra("data_offline"),
                    OfflineAd.class
                );
                ImageView imgIcon = findViewById(R.id.imgIcon);
                // nativeAdContent supplies the icon, banner, title, body and call-to-action text.
                // The close and info views get InterstitialClickListener with codes 0 and 1, while
                // the call-to-action text and the whole layout get OfflineAdClickListener with
                // codes 0 and 1.
                NativeAdContent content = offlineData.nativeAdContent;
                ViewUtils.loadImage(
                    imgIcon,
                    content.getIconUrl()
                );
                ImageView imgBanner = findViewById(R.id.imgBanner);
                ViewUtils.loadImage(
                    imgBanner,
                    content.getBannerUrl()
                );
                ((AppCompatTextView) findViewById(R.id.txtTitle)).setText(content.getTitle());
                ((AppCompatTextView) findViewById(R.id.txtContent)).setText(content.getContent());
                ((AppCompatTextView) findViewById(R.id.txtCTA)).setText(
                    content.getCallToAction()
                );

                ((AppCompatImageView) findViewById(R.id.imgCloseInter)).setOnClickListener(
                    new InterstitialClickListener(this, 0)
                );
                ((AppCompatTextView) findViewById(R.id.txtCTA)).setOnClickListener(
                    new OfflineAdClickListener(this, offlineData, 0)
                );
                ((ConstraintLayout) findViewById(R.id.layoutAdsOffline)).setOnClickListener(
                    new OfflineAdClickListener(this, offlineData, 1)
                );
                ((AppCompatImageView) findViewById(R.id.imgInfo)).setOnClickListener(
                    new InterstitialClickListener(this, 1)
                );
            }
        }

        // Removing the sticky event after use keeps the same instance from being delivered again
        // on a later registration, such as a new instance of this activity.
        EventBus.getDefault().removeStickyEvent(ecoInterstitialAd);
    }


    /** Exposed to the ad HTML under the name "android". */
    public static final class JsBridge {
        /**
         * Both references are kept for the posted actions, which receive this bridge.
         */
        public final EcoInterstitialAdActivity activity;
        public final EcoInterstitialAd interstitialAd;

        public JsBridge(
            EcoInterstitialAdActivity activity,
            EcoInterstitialAd interstitialAd
        ) {
            this.activity = activity;
            this.interstitialAd = interstitialAd;
        }

        @JavascriptInterface
        public final void removeAds() {
            // Bridge calls arrive on a WebView background thread, so each action is posted to the
            // main looper before it can touch views. The integer selects the action in
            // InterstitialActionRunnable: 1 here, 2 for aboutAds and 0 for onCloseButtonClick.
            new Handler(Looper.getMainLooper()).post(
                new InterstitialActionRunnable(
                    this,
                    1
                )
            );
        }

        @JavascriptInterface
        public final void aboutAds() {
            new Handler(Looper.getMainLooper()).post(
                new InterstitialActionRunnable(
                    this,
                    2
                )
            );
        }

        @JavascriptInterface
        public final void onCloseButtonClick() {
            new Handler(Looper.getMainLooper()).post(
                new InterstitialActionRunnable(
                    this,
                    0
                )
            );
        }

        @JavascriptInterface
        public final void onInfoButtonClick() {
        }

        @JavascriptInterface
        public final void onInstallButtonClick(String googlePlayLink) {
            // The link string from the page is passed unchanged to TaskDispatcher4 with code 2,
            // and the task runs on the main thread.
            new Handler(Looper.getMainLooper()).post(
                new TaskDispatcher4(
                    2,
                    this,
                    googlePlayLink
                )
            );
        }
    }

    /**
     * Single companion instance, whose class has only a private constructor and no members.
     */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {}
    }
}
