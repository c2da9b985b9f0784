/*
 * Shows a full-screen list-of-apps ad whose data arrives as a sticky EventBus event rather than
 * through the intent. onCreate inflates the layout and then registers for events. The subscriber
 * is sticky and runs on the main thread, so a ListAppAd posted earlier is handed to
 * onMoreAppAdsEvent as soon as the activity registers. That handler tints the toolbar, back arrow,
 * title and close button from the ad's colour strings, wires the back and close actions and
 * installs a callback dispatcher. It then either reports a load failure or starts loading on the
 * IO dispatcher. JsBridge gives page JavaScript entry points that hop onto the main looper.
 */
package com.obrinex.ads.listapp;

import app.core.AdActionRunnable;
import app.core.AdCallbackAdapter;
import app.core.AdData;
import app.core.BackPressCallback;
import app.core.AppConfig;
import app.core.BaseActivity;
import app.core.CloseClickListener;
import app.core.ColorUtils;
import kotlinx.coroutines.BuildersKt;
import app.core.AdError;
import app.core.AdListener;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.greenrobot.eventbus.EventBus;
import app.core.InstallClickRunnable;
import app.core.InsetsApplier;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlin.Unit;
import androidx.core.view.ViewCompat;
import org.greenrobot.eventbus.Subscribe;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.obrinex.screenmirroring.casttotv.miracast.R;

import org.greenrobot.eventbus.ThreadMode;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class EcoListAppActivity extends BaseActivity {
    public static final Companion Companion = new Companion(null);
    /**
     * Null until onMoreAppAdsEvent runs, which stores the event here before anything reads it.
     */
    public ListAppAd ecoListAppAds;
    public ProgressBar progressBar;
    public WebView webView;

    public AdData adsManager;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_app);

        View decorView = getWindow().getDecorView();
        ViewCompat.setOnApplyWindowInsetsListener(decorView, new InsetsApplier(2));
        // Registration comes after setContentView because a pending sticky event is delivered as
        // soon as this registers, and the handler looks its views up by id.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onDestroy() {
        // Unregistering before super.onDestroy stops further events from reaching a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(
            sticky = true,
            threadMode = ThreadMode.MAIN
    )
    public final void onMoreAppAdsEvent(final ListAppAd ecoListAppAds) {
        Intrinsics.checkNotNullParameter(ecoListAppAds, "ecoListAppAds");
        this.ecoListAppAds = ecoListAppAds;
        // Color.parseColor throws IllegalArgumentException for a string it cannot read, so every
        // colour field the ad carries must be in a form such as #RRGGBB or #AARRGGBB.
        getWindow().setStatusBarColor(ColorUtils.Companion.withFullAlpha(Color.parseColor(ecoListAppAds.primaryColor)));
        AppCompatImageView toolbarView = (AppCompatImageView)this.findViewById(R.id.ivToolbar);
        if (toolbarView != null) {
            toolbarView.setBackgroundColor(Color.parseColor(ecoListAppAds.primaryColor));
        }
        AppCompatImageView backView = (AppCompatImageView)this.findViewById(R.id.ivBack);
        if (backView != null) {
            backView.setColorFilter(Color.parseColor(ecoListAppAds.textColor));
        }
        AppCompatTextView titleView = (AppCompatTextView)this.findViewById(R.id.tvTitle);
        if (titleView != null) {
            titleView.setTextColor(Color.parseColor(ecoListAppAds.textColor));
        }
        View closeBackground = this.findViewById(R.id.bgButtonClose);
        if (closeBackground != null) {
            closeBackground.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(ecoListAppAds.dividerColor)));
        }
        AppCompatImageView closeIcon = (AppCompatImageView)this.findViewById(R.id.ivCloseAd);
        if (closeIcon != null) {
            closeIcon.setColorFilter(Color.parseColor(ecoListAppAds.secondaryTextColor));
        }
        // The callback is tied to this activity's lifecycle, so the dispatcher drops it when the
        // activity is destroyed.
        this.getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 4));
        View clickTarget = this.findViewById(R.id.layoutCloseAd);
        if (clickTarget != null) {
            clickTarget.setOnClickListener(new CloseClickListener(this, 0));
        }

        clickTarget = this.findViewById(R.id.ivBack);
        if (clickTarget != null) {
            // The back arrow gets the same listener type as the close area, but with a different
            // flag.
            clickTarget.setOnClickListener(new CloseClickListener(this, 1));
        }

        ListAppAd currentAds = this.ecoListAppAds;
        if (currentAds != null) {
            // The empty-appId branch below reads this dispatcher to post its failure.
            currentAds.dispatcher = new AdCallbackAdapter(7, this);
        }

        // The loading path depends on whether an app id is set
        if (ecoListAppAds.appId.length() == 0) {
            // Without an app id there is nothing to ask the server for: the listener is told so.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> {
                // If no dispatcher is present, nothing is posted and the listener never hears of
                // the failure.
                AdCallbackAdapter dispatcher = ecoListAppAds.dispatcher;
                if (dispatcher != null) {
                    dispatcher.post(() -> {
                        AdListener listener = ecoListAppAds.getListener();
                        if (listener != null) {
                            listener.onAdFailedToLoad(ecoListAppAds, dispatcher, AdError.fromCode(AdError.FAILED_TO_GET_DATA));
                        }
                    });
                }
                return Unit.INSTANCE;
            });
        } else {
            // A null token is sent to loadAd as an empty string.
            String accessToken = AppConfig.accessToken();
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> ecoListAppAds.loadAd(this, accessToken != null ? accessToken : "", true, continuation));
        }

        // Once the sticky event is removed, a later registration, such as a recreated instance of
        // this activity, will not receive this ad again.
        EventBus.getDefault().removeStickyEvent(ecoListAppAds);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker constructorMarker) {
        }
    }

    public static final class JsBridge {
        public final EcoListAppActivity activity;
        public final ListAppAd ecoListAppAds;

        public JsBridge(EcoListAppActivity activity, ListAppAd ecoListAppAds) {
            super();
            Intrinsics.checkNotNullParameter(activity, "activity");
            this.activity = activity;
            this.ecoListAppAds = ecoListAppAds;
        }

        @JavascriptInterface
        public final void onInstallButtonClick(String googlePlayLink) {
            // A null link from JavaScript fails this check before anything is posted.
            Intrinsics.checkNotNullParameter(googlePlayLink, "googlePlayLink");
            (new Handler(Looper.getMainLooper())).post(new InstallClickRunnable(this, googlePlayLink, 1));
        }

        @JavascriptInterface
        public final void aboutAds() {
            (new Handler(Looper.getMainLooper())).post(new AdActionRunnable(this, 1));
        }

        @JavascriptInterface
        public final void onAdClick(String googlePlayLink) {
            Intrinsics.checkNotNullParameter(googlePlayLink, "googlePlayLink");
            (new Handler(Looper.getMainLooper())).post(new InstallClickRunnable(this, googlePlayLink, 0));
        }

        @JavascriptInterface
        public final void removeAds() {
            (new Handler(Looper.getMainLooper())).post(new AdActionRunnable(this, 0));
        }

        /**
         * Calls from JavaScript to this method have no effect.
         */
        @JavascriptInterface
        public final void onInfoButtonClick() {
        }
    }

}
