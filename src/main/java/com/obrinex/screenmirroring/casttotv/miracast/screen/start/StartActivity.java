/*
 * Runs the launch splash and decides where the app goes next. setupData inflates the splash stub
 * and counts the session, while setupListeners logs the show event, records whether this is the
 * first launch and starts background loading, or leaves shouldShowAd set for onTimerTick to retry
 * when there is no network. The splash ad helper reports back through isSplashAdLoaded,
 * onAdProgress, onAdUnavailable and onInterstitialShown, and proceed, finishSplash and
 * fadeOutAndNavigate all end in navigateAfterSplash. navigateAfterSplash reads isFirstOpen, so it
 * relies on setupListeners having run first, and finish prepares the app-open ad for unpurchased
 * users before the splash closes.
 */
package com.obrinex.screenmirroring.casttotv.miracast.screen.start;

import app.core.ActivityRef;
import androidx.lifecycle.LifecycleCoroutineScope;
import app.core.Analytics;
import app.core.AppContextHolder;
import app.core.AppOpenAdManager;
import app.core.BannerLoadListener;
import app.core.BaseCastActivity;
import app.core.LayoutSplashBinding;
import app.core.ChangeType;
import kotlinx.coroutines.BuildersKt;
import app.core.ViewInflateListener;
import app.core.FilterChannelObserver;
import app.core.HlsNetworkAuthenticator;
import app.core.LazyValue2;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.ResultKt;
import app.core.NetworkChecker;
import app.core.OverlayController;
import app.core.PaywallConfigs;
import app.core.PrefsStore;
import app.core.LaunchContinuation;
import kotlin.jvm.functions.Function2;
import app.core.PurchaseManager;
import app.core.RunnableImpl;
import androidx.viewbinding.ViewBinding;
import app.core.SplashBinding;
import app.core.SplashContinueAction;
import app.core.TabManager;
import app.core.ViewUtils;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.airbnb.lottie.LottieAnimationView;
import com.connectsdk.device.ConnectableDevice;
import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.ScreenCastApplication;
import com.obrinex.screenmirroring.casttotv.miracast.screen.main.MainActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.onboarding.OnboardActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.remote_control.RemoteControlActivity;

import java.util.HashMap;
import androidx.viewbinding.ViewBindings;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;

public final class StartActivity extends BaseCastActivity implements ActivityRef {
    public static final int INITIAL_INDEX;

    static {
        INITIAL_INDEX = 0;
    }

    /**
     * Set true only when setupListeners finds no network; onTimerTick does nothing while it is
     * false.
     */
    public boolean shouldShowAd;
    public LayoutSplashBinding splashBinding;
    public boolean isInitialized;
    public boolean isFirstOpen;
    /**
     * isCompletionPending is true only while this is non-null; nothing in this class assigns it.
     */
    public TabManager completionCallback;

    /**
     * Built on the first getValue; isSplashAdLoaded reads it as the splash ad helper.
     */
    public final LazyValue2 lazyAdManager = new LazyValue2(new FilterChannelObserver(this, 0));
    /**
     * Built on the first getValue; fadeOutAndNavigate reads it as the overlay to dismiss.
     */
    public final LazyValue2 lazyOverlayController = new LazyValue2(new BannerLoadListener(14));

    /**
     * Example: a returning, unpurchased user with a callback set gives true; a first open, a
     * purchase or a null callback each give false.
     */
    public final boolean isCompletionPending() {
        return !isFirstOpen && !BaseCastActivity.isPurchased() && completionCallback != null;
    }

    /**
     * Unpurchased users get the media helper shown and control handed to the callback, with no
     * navigation here; a null callback leaves the splash in place. Purchased users navigate at
     * once.
     */
    public final void finishSplash(TabManager callback) {
        if (!BaseCastActivity.isPurchased()) {
            getMediaHelper().show();
            if (callback != null) {
                callback.proceed();
            }
            return;
        }
        proceedToNextScreen();
    }

    /**
     * The overlay is hidden and dismissed before any branch, so it never stays over the next
     * screen.
     */
    public final void fadeOutAndNavigate(View splashView, long duration, boolean isFirstOpenFlag) {
        OverlayController controller = (OverlayController) lazyOverlayController.getValue();
        controller.visible = false;
        controller.dismiss();

        // A first open skips the delayed continuation and navigates at once.
        if (isFirstOpenFlag) {
            navigateAfterSplash();
            return;
        }

        // With a completion pending, the continuation runs as kind 1 and the splash text is
        // hidden; otherwise it runs as kind 0 with the text shown.
        if (isCompletionPending()) {
            getMediaHelper().runAfter(new SplashContinueAction(this, duration, 1));
            View txt = splashView.findViewById(R.id.txt);
            ViewUtils.hide(txt);
            return;
        }

        AppCompatTextView textView = (AppCompatTextView) splashView.findViewById(R.id.txt);
        // The text view may be absent from the inflated splash, so it is shown only when found.
        if (textView != null) {
            ViewUtils.show(textView);
        }

        getMediaHelper().runAfter(new SplashContinueAction(this, duration, 0));
    }

    public final void navigateAfterSplash() {
        if (!isActivityAlive()) {
            return;
        }

        // Three stored flags, all defaulting to false, choose between onboarding and the main
        // screen below.
        boolean isOnboardingCompleted = PrefsStore.getBoolean("PREFS_IS_WELCOME_BACK_ONBOARDING", false);
        boolean isAutoWelcomeBackOnboarding = PrefsStore.getBoolean("PREFS_IS_AUTO_WELCOME_BACK_ONBOARDING", false);
        boolean isUserComplete = PrefsStore.getBoolean("COMPLETE_ONBOARDING", false);

        Intent intent;
        // Onboarding is chosen on a first open, on the auto welcome-back flag for unpurchased
        // users, or on the welcome-back flag while onboarding is not complete for unpurchased
        // users. Example: not a first open, auto flag true, purchased gives the main screen.
        if (isFirstOpen ||
                (isAutoWelcomeBackOnboarding && !isPurchased()) ||
                (isOnboardingCompleted && !isUserComplete && !isPurchased())) {
            intent = new Intent(this, OnboardActivity.class);
            intent.putExtra("FIST_OPEN", isFirstOpen);
        } else {
            intent = new Intent(this, MainActivity.class);
            intent.putExtra("IS_OPEN_FROM_SPLASH", true);
            // A tap on the remote reminder (LocalDirectionalActivity) opens the remote of the brand last used instead.
            if (getIntent().getBooleanExtra("IS_FROM_NOTIFY", false)) {
                // This replaces the main-screen intent entirely, so IS_OPEN_FROM_SPLASH is not
                // sent on this route.
                intent = new Intent(this, RemoteControlActivity.class).putExtra("EXTRA_BRAND", PrefsStore.getString("NOTIFY_REMOTE_BRAND"));
            }
        }

        startActivity(intent, null);
        // Finishing after the start drops the splash from the back stack and runs the app-open ad
        // setup in finish.
        finish();
    }

    public final void proceedToNextScreen() {
        // Clears the enabled flag that onMediaReady sets before showing the helper and navigating.
        getMediaHelper().enabled = false;
        getMediaHelper().show();
        navigateAfterSplash();
    }

    @Override
    public final ViewBinding createBinding() {
        // The layout root must be a FrameLayout or the cast fails; it is passed twice to the
        // binding, as root and as container.
        View rootView = LayoutInflater.from(this).inflate(R.layout.layout_viewstub, null, false);
        FrameLayout splashContainer = (FrameLayout) rootView;
        View stubView = ViewBindings.findChildViewById(rootView, R.id.viewStub_splash);
        if (stubView == null) {
            // A missing stub throws with the resource name, so the failing ID appears in the
            // message.
            String resourceName = rootView.getResources().getResourceName(R.id.viewStub_splash);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        ViewStub stub = (ViewStub) stubView;
        return new SplashBinding(splashContainer, splashContainer, stub);
    }

    @Override
    public final void setupData() {
        setupFullscreen(this, false);
        ((SplashBinding) getBinding()).splashStub.setOnInflateListener(new ViewInflateListener(1, this));
        View inflatedView = ((SplashBinding) getBinding()).splashStub.inflate();
        inflatedView.setVisibility(View.VISIBLE);
        ((SplashBinding) getBinding()).root.post(new RunnableImpl(this, 1));
        // putInt takes the value first and the key second; a count of 4 becomes 5.
        PrefsStore.putInt(PrefsStore.getInt("PREFS_COUNT_SESSION") + 1, "PREFS_COUNT_SESSION");
    }

    @Override
    public final void onResume() {
        super.onResume();
        isPaused = false;
    }

    @Override
    public final void onStop() {
        super.onStop();
        isPaused = true;
    }

    @Override
    public final void finish() {
        // castApplication may be null, and then the ad setup is skipped.
        ScreenCastApplication myApplication = castApplication;
        if (myApplication != null) {
            // The purchase singleton is created on demand before it is asked for the purchase
            // state.
            if (PurchaseManager.instance == null) {
                PurchaseManager.instance = new PurchaseManager();
            }
            boolean isPurchased = PurchaseManager.isPurchased();
            // The app-open ad is created only for unpurchased users and only once, so repeated
            // finishes keep the existing one.
            if (!isPurchased && myApplication.appOpenAd == null) {
                myApplication.appOpenAd = new AppOpenAdManager(myApplication);
            }
        }
        super.finish();
    }

    @Override
    public final void onDestroy() {
        // Any Throwable while clearing the animation is wrapped and dropped, so super.onDestroy
        // always runs.
        try {
            LayoutSplashBinding splashBinding = this.splashBinding;
            if (splashBinding != null) {
                ((LottieAnimationView) splashBinding.lottieView).clearAnimation();
            }
        } catch (Throwable e) {
            ResultKt.createFailure(e);
        }
        super.onDestroy();
    }

    @Override
    public final void proceed() {
        proceedToNextScreen();
    }

    /**
     * True once the splash ad helper holds a loaded ad.
     */
    public final boolean isSplashAdLoaded() {
        return ((TabManager) lazyAdManager.getValue()).isReady();
    }

    /**
     * The splash ad helper found an ad and is about to show it.
     */
    public final void onAdProgress() {
        getMediaHelper().adPending = true;
    }

    /**
     * The splash ad helper has no ad to show, so the splash moves on.
     */
    public final void onAdUnavailable() {
        proceedToNextScreen();
    }

    /**
     * The splash ad is on screen; closing it routes on (AdEventCallback kind 1).
     */
    public final void onInterstitialShown() {
        getMediaHelper().adPending = false;
        getMediaHelper().isShowingAd = true;
    }

    @Override
    public final void showConnectedState() {
    }

    @Override
    public final void setupViews() {
    }

    @Override
    public final void onMediaReady() {
        // Sets back the flag that proceedToNextScreen clears.
        getMediaHelper().enabled = true;
    }

    @Override
    public final void onDeviceUpdated(ConnectableDevice device, ChangeType changeType) {
    }

    @Override
    public final void onReady() {
    }

    @Override
    public final void onStopRequested() {
    }

    @Override
    public final void onResumeRequested() {
    }

    @Override
    public final void onTimerTick() {
        if (!shouldShowAd) {
            return;
        }

        // Skipped only when the configs are both loading and loaded.
        if (PaywallConfigs.loading) {
            if (PaywallConfigs.loaded) {
                return;
            }
        }

        if (!NetworkChecker.isConnected(this)) {
            return;
        }

        LifecycleCoroutineScope ioScope = LifecycleOwnerKt.getLifecycleScope(this);
        CoroutineDispatcher defaultTemplateData = Dispatchers.getDefault();
        CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
        // The same background job as the online path in setupListeners, but without its config
        // callback.
        BuildersKt.launch(ioScope, ioDispatcher, CoroutineStart.DEFAULT, (Function2) new LaunchContinuation(9, null, this));
    }

    @Override
    public final void setupListeners() {
        // The analytics singleton is created on demand before the show event is logged.
        if (Analytics.instance == null) {
            Analytics.instance = new Analytics(2);
        }
        Analytics.instance.logEvent("SplashScr_Show");
        // The preferences file is opened here if it isn't open yet, named after the package with
        // mode 0 (private), before the reads below.
        if (PrefsStore.sharedPreferences == null) {
            PrefsStore.sharedPreferences = getSharedPreferences(getPackageName(), 0);
        }

        Context previousContext = AppContextHolder.context;
        AppContextHolder.context = getApplicationContext();
        // Defaults to true, so a fresh install counts as a first open; the stored flag is cleared
        // at once, while the field stays true for this run.
        isFirstOpen = PrefsStore.getBoolean("FIST_OPEN", true);
        if (isFirstOpen) {
            PrefsStore.putBoolean("FIST_OPEN", false);
        }

        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(this);
        CoroutineDispatcher defaultTemplateData = Dispatchers.getDefault();
        CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
        // Both jobs run on the IO dispatcher in the lifecycle scope, which cancels them when the
        // activity is destroyed.
        BuildersKt.launch(scope, ioDispatcher, CoroutineStart.DEFAULT, (Function2) new LaunchContinuation(14, this, null));
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), ioDispatcher, CoroutineStart.DEFAULT, new HlsNetworkAuthenticator(this, null, 0));
        // Online: configs load now with a callback, a root post runs kind 0, and shouldShowAd
        // stays false, so onTimerTick makes no retry.
        if (NetworkChecker.isConnected(this)) {
            shouldShowAd = false;
            FilterChannelObserver configsCallback = new FilterChannelObserver(this, 1);
            HashMap configs = PaywallConfigs.defaultValues;
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), ioDispatcher, CoroutineStart.DEFAULT, (Function2) new LaunchContinuation(9, configsCallback, this));
            ((SplashBinding) getBinding()).root.post(new RunnableImpl(this, 0));
            return;
        }
        // Offline at start: loading is retried from onTimerTick
        shouldShowAd = true;
    }
}
