/*
 * Click handler for the main screen fragment. invoke runs one of eleven actions chosen by kind: 0
 * refreshes layout and purchase state, 1 to 4 and the default open the mirror, photo, video, music
 * and browser features, 5 opens IPTV, 6 starts a purchase, 7 and 8 handle the connect banner, and
 * 9 opens the purchase screen. Each branch that logs an event first creates the shared Analytics
 * instance with argument 2 if it is missing. Each branch returns UnitResult.INSTANCE, so the
 * caller learns nothing about the outcome.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.model.IapConfig;
import com.obrinex.screenmirroring.casttotv.miracast.screen.main.MainActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;

public final class MainClickAction implements Function0 {
    /**
     * Values 0 to 9 have their own branches; any other value, negative ones included, takes the
     * default browser branch.
     */
    public final int kind;
    /**
     * The branches read this fragment's mainActivity, binding and iapConfig fields; most do
     * nothing when mainActivity is null.
     */
    public final BaseFragment fragment;

    public MainClickAction(BaseFragment MainFragment, int kind) {
        this.kind = kind;
        this.fragment = MainFragment;
    }

    @Override
    public final Object invoke() {
        int action = this.kind;
        String str = null;
        UnitResult unit = UnitResult.INSTANCE;
        final BaseFragment MainFragment = this.fragment;
        switch (action) {
            case 0:
                // Case 0 runs only while the fragment is attached and its binding exists. The
                // whole block sits in a try, and any Throwable becomes a discarded failure value,
                // so an error never reaches the caller.
                try {
                    if (MainFragment.isAttached() && MainFragment.binding != null) {
                        final MainActivity mainActivity = MainFragment.mainActivity;
                        // Binds the cached activity if there is one, otherwise the host cast to
                        // MainActivity; a host of another type throws ClassCastException, which
                        // the catch absorbs.
                        if (mainActivity != null) {
                            MainFragment.bindActivity(mainActivity);
                        } else {
                            MainFragment.bindActivity((MainActivity) MainFragment.requireHost());
                        }
                        MainActivity mainActivity2 = MainFragment.mainActivity;
                        // The pending refresh is cleared before the show call, so it runs once for
                        // each time it is set, and only after OnboardingHost reports unlocked.
                        if (mainActivity2 != null && MainFragment.pendingStateRefresh && OnboardingHost.isUnlocked()) {
                            MainFragment.pendingStateRefresh = false;
                            // Connection state picks which of the two views the activity gets.
                            if (mainActivity2.isConnected()) {
                                MainFragment.showConnected(mainActivity2);
                            } else {
                                MainFragment.showDisconnected(mainActivity2);
                            }
                        }
                        // When unlocked, the pro button, its Lottie animation and the banner are
                        // hidden and given alpha 0, and the cast button is shown at full alpha.
                        if (OnboardingHost.isUnlocked()) {
                            MainBinding MainBinding = (MainBinding) MainFragment.binding;
                            Intrinsics.checkNotNull(MainBinding);
                            View view = MainBinding.btnPro;
                            Intrinsics.checkNotNullExpressionValue(view, "btnPro");
                            // Visibility 0 is View.VISIBLE. The check reads btnPro before the hide
                            // calls below change it.
                            if (view.getVisibility() == 0) {
                                androidx.constraintlayout.widget.ConstraintSet constraintSet = new androidx.constraintlayout.widget.ConstraintSet();
                                MainBinding MainBinding2 = (MainBinding) MainFragment.binding;
                                Intrinsics.checkNotNull(MainBinding2);
                                constraintSet.clone(MainBinding2.contentLayout);
                                // Sides 3 and 4 are ConstraintSet.TOP and BOTTOM: the mirroring
                                // button's top is pinned under the cast button's bottom.
                                constraintSet.connect(R.id.btnScreenMirroring, 3, R.id.btn_cast, 4);
                                MainBinding MainBinding3 = (MainBinding) MainFragment.binding;
                                Intrinsics.checkNotNull(MainBinding3);
                                constraintSet.applyTo(MainBinding3.contentLayout);
                            }
                            MainBinding MainBinding5 = (MainBinding) MainFragment.binding;
                            Intrinsics.checkNotNull(MainBinding5);
                            ConstraintLayout constraintLayout = MainBinding5.btnCast;
                            Intrinsics.checkNotNullExpressionValue(constraintLayout, "btnCast");
                            ViewUtils.show(constraintLayout);
                            MainBinding MainBinding6 = (MainBinding) MainFragment.binding;
                            Intrinsics.checkNotNull(MainBinding6);
                            AppCompatImageView appCompatImageView = MainBinding6.btnPro;
                            Intrinsics.checkNotNullExpressionValue(appCompatImageView, "btnPro");
                            ViewUtils.hide(appCompatImageView);
                            MainBinding MainBinding7 = (MainBinding) MainFragment.binding;
                            Intrinsics.checkNotNull(MainBinding7);
                            LottieAnimationView lottieAnimationView = MainBinding7.lotteIapBtn;
                            Intrinsics.checkNotNullExpressionValue(lottieAnimationView, "lotteIapBtn");
                            ViewUtils.hide(lottieAnimationView);
                            MainBinding MainBinding8 = (MainBinding) MainFragment.binding;
                            Intrinsics.checkNotNull(MainBinding8);
                            MainBinding8.btnPro.setAlpha(0.0f);
                            MainBinding MainBinding9 = (MainBinding) MainFragment.binding;
                            Intrinsics.checkNotNull(MainBinding9);
                            MainBinding9.btnCast.setAlpha(1.0f);
                            MainBinding MainBinding10 = (MainBinding) MainFragment.binding;
                            Intrinsics.checkNotNull(MainBinding10);
                            ConstraintLayout constraintLayout2 = (ConstraintLayout) MainBinding10.bannerInclude.layout;
                            Intrinsics.checkNotNullExpressionValue(constraintLayout2, "layout");
                            ViewUtils.hide(constraintLayout2);
                            MainBinding MainBinding11 = (MainBinding) MainFragment.binding;
                            Intrinsics.checkNotNull(MainBinding11);
                            ((ConstraintLayout) MainBinding11.bannerInclude.layout).setAlpha(0.0f);
                        }
                    }
                } catch (Throwable th) {
                    // The failure value is created and dropped, so case 0 fails silently.
                    ResultKt.createFailure(th);
                }
                return unit;
            case 1:
                // Case 1 logs and opens mirroring only when the activity exists; with no activity,
                // no event is logged.
                MainActivity mainActivity3 = MainFragment.mainActivity;
                if (mainActivity3 != null) {
                    // The Analytics instance is created on first use with argument 2 and reused
                    // afterwards; each logging branch repeats this check.
                    if (app.core.Analytics.instance == null) {
                        app.core.Analytics.instance = new app.core.Analytics(2);
                    }
                    app.core.Analytics analytics = app.core.Analytics.instance;
                    Intrinsics.checkNotNull(analytics);
                    analytics.logEvent("MainScr_Mirror_Clicked");
                    CastNavigation.openMirror(mainActivity3);
                }
                return unit;
            case 2:
                final MainActivity mainActivity4 = MainFragment.mainActivity;
                if (mainActivity4 != null) {
                    if (app.core.Analytics.instance == null) {
                        app.core.Analytics.instance = new app.core.Analytics(2);
                    }
                    app.core.Analytics analytics2 = app.core.Analytics.instance;
                    Intrinsics.checkNotNull(analytics2);
                    analytics2.logEvent("MainScr_PhotoBT_Clicked");
                    // With photo access granted, the photo screen opens; otherwise access is
                    // requested and nothing opens on this click.
                    if (CastNavigation.hasPhotoAccess(mainActivity4, false)) {
                        CastNavigation.openPhotos(mainActivity4);
                    } else {
                        CastNavigation.requestPhotoAccess(mainActivity4);
                    }
                }
                return unit;
            case 3:
                final MainActivity mainActivity5 = MainFragment.mainActivity;
                if (mainActivity5 != null) {
                    if (app.core.Analytics.instance == null) {
                        app.core.Analytics.instance = new app.core.Analytics(2);
                    }
                    app.core.Analytics analytics3 = app.core.Analytics.instance;
                    Intrinsics.checkNotNull(analytics3);
                    analytics3.logEvent("MainScr_VideoBT_Clicked");
                    // Video has no access check, unlike photos and music.
                    mainActivity5.openVideos();
                }
                return unit;
            case 4:
                final MainActivity mainActivity6 = MainFragment.mainActivity;
                if (mainActivity6 != null) {
                    if (app.core.Analytics.instance == null) {
                        app.core.Analytics.instance = new app.core.Analytics(2);
                    }
                    app.core.Analytics analytics4 = app.core.Analytics.instance;
                    Intrinsics.checkNotNull(analytics4);
                    analytics4.logEvent("MainScr_MusicBT_Clicked");
                    // Same pattern as photos: open music with access, request it without.
                    if (CastNavigation.hasAudioAccess(mainActivity6)) {
                        CastNavigation.openMusic(mainActivity6);
                    } else {
                        CastNavigation.requestAudioAccess(mainActivity6);
                    }
                }
                return unit;
            case 5:
                // Case 5 logs its event before checking the activity, so the event is recorded
                // even when IPTV cannot open.
                if (app.core.Analytics.instance == null) {
                    app.core.Analytics.instance = new app.core.Analytics(2);
                }
                app.core.Analytics analytics5 = app.core.Analytics.instance;
                Intrinsics.checkNotNull(analytics5);
                analytics5.logEvent("MainScr_IPTV_Clicked");
                MainActivity mainActivity7 = MainFragment.mainActivity;
                if (mainActivity7 != null) {
                    CastNavigation.openIptv(mainActivity7);
                }
                return unit;
            case 6:
                if (app.core.Analytics.instance == null) {
                    app.core.Analytics.instance = new app.core.Analytics(2);
                }
                app.core.Analytics analytics6 = app.core.Analytics.instance;
                Intrinsics.checkNotNull(analytics6);
                analytics6.logEvent("MainScr_BannerPay_CTA_Clicked");
                // str stays null when iapConfig is null; areEqual(null, ...) is false for both
                // types, so no purchase starts.
                IapConfig iapConfig = MainFragment.iapConfig;
                if (iapConfig != null) {
                    str = iapConfig.getType();
                }
                if (Intrinsics.areEqual(str, "sub")) {
                    IapConfig iapConfig2 = MainFragment.iapConfig;
                    String productId;
                    // A subscription uses the config's product id, or PurchaseManager's
                    // defaultProductId when the config or its id is null; the manager is created
                    // on first use.
                    if (iapConfig2 == null || (productId = iapConfig2.getProductID()) == null) {
                        if (PurchaseManager.instance == null) {
                            PurchaseManager.instance = new PurchaseManager();
                        }
                        PurchaseManager manager = PurchaseManager.instance;
                        Intrinsics.checkNotNull(manager);
                        productId = manager.defaultProductId;
                    }
                    CommonUtils.startSubscription(MainFragment, productId);
                } else if (Intrinsics.areEqual(str, "lifetime")) {
                    IapConfig iapConfig3 = MainFragment.iapConfig;
                    if (iapConfig3 != null) {
                        String productId = iapConfig3.getProductID();
                        if (productId != null) {
                            CommonUtils.startLifetimePurchase(MainFragment, productId);
                        }
                    }
                }
                return unit;
            case 7:
                final MainActivity mainActivity8 = MainFragment.mainActivity;
                if (mainActivity8 != null) {
                    // Case 7 branches on connection state: connected shows the disconnect dialog,
                    // not connected starts the connect flow.
                    LazyValue dialogHolder = (LazyValue) mainActivity8.disconnectDialog;
                    if (mainActivity8.isConnected()) {
                        if (app.core.Analytics.instance == null) {
                            app.core.Analytics.instance = new app.core.Analytics(2);
                        }
                        app.core.Analytics analytics7 = app.core.Analytics.instance;
                        Intrinsics.checkNotNull(analytics7);
                        analytics7.logEvent("MainScr_DisconnectBanner_Clicked");
                        ((DisconnectDialog) dialogHolder.getValue()).callback = new DialogCallback(mainActivity8, 0);
                        if (MainFragment.isAttached()) {
                            ((DisconnectDialog) dialogHolder.getValue()).show();
                        }
                    } else {
                        if (app.core.Analytics.instance == null) {
                            app.core.Analytics.instance = new app.core.Analytics(2);
                        }
                        app.core.Analytics analytics8 = app.core.Analytics.instance;
                        Intrinsics.checkNotNull(analytics8);
                        analytics8.logEvent("MainScr_ConnectBanner_Clicked");
                        // Same connect path and event as case 8, which skips the connection check.
                        mainActivity8.pauseAndDelay(null, null);
                    }
                }
                return unit;
            case 8:
                final MainActivity mainActivity9 = MainFragment.mainActivity;
                if (mainActivity9 != null) {
                    if (app.core.Analytics.instance == null) {
                        app.core.Analytics.instance = new app.core.Analytics(2);
                    }
                    app.core.Analytics analytics9 = app.core.Analytics.instance;
                    Intrinsics.checkNotNull(analytics9);
                    // Case 8 logs the same event name as the not-connected half of case 7.
                    analytics9.logEvent("MainScr_ConnectBanner_Clicked");
                    mainActivity9.pauseAndDelay(null, null);
                }
                return unit;
            case 9:
                if (app.core.Analytics.instance == null) {
                    app.core.Analytics.instance = new app.core.Analytics(2);
                }
                app.core.Analytics analytics10 = app.core.Analytics.instance;
                Intrinsics.checkNotNull(analytics10);
                // Case 9 needs no activity: it logs and opens the purchase screen with source
                // "BannerPro".
                analytics10.logEvent("MainScr_BannerIAP_Clicked");
                MainFragment.openIap("BannerPro");
                return unit;
            default:
                // Default branch: browser, only when the activity exists.
                final MainActivity mainActivity10 = MainFragment.mainActivity;
                if (mainActivity10 != null) {
                    if (app.core.Analytics.instance == null) {
                        app.core.Analytics.instance = new app.core.Analytics(2);
                    }
                    app.core.Analytics analytics11 = app.core.Analytics.instance;
                    Intrinsics.checkNotNull(analytics11);
                    analytics11.logEvent("MainScr_Browser_Clicked");
                    CastNavigation.openBrowser(mainActivity10);
                }
                return unit;
        }
    }
}
