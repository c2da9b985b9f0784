/*
 * Runs an in-app multi-tab browser screen whose bottom bar has back, next, home, tabs and cast
 * buttons, with a tab overview panel and interstitial ad loading for users who have not purchased.
 * setupData builds the TabManager and the EcoTabOverviewView and wires their callbacks; setupViews
 * binds the nav buttons; the lifecycle methods pause and resume tabs and register a local
 * broadcast receiver between onStart and onStop. A cast press goes through onCastRequested, which
 * stops an active session, starts a purchaser's connect flow or opens the paywall. launchCast and
 * cancelCastJob keep castJob and three cast flags in step, updateCastUi draws those flags in the
 * nav bar, and sticky EventBus events end the waiting state.
 */
package com.obrinex.screenmirroring.casttotv.miracast.screen.webview.website;

import kotlin.jvm.functions.Function0;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.core.ActivityResultInfo;
import app.core.ActivityRunnables;
import app.core.ActivityWebsiteBinding;
import app.core.TabCallback;
import app.core.AdLoader2;
import app.core.AirPlayCheck;
import app.core.Analytics;
import org.greenrobot.eventbus.EventBus;
import app.core.AppHelpers;
import app.core.AppSettings;
import app.core.BackPressCallback;
import app.core.BaseCastActivity;
import app.core.BillingListener;
import app.core.CastEvent;
import app.core.AppUiHelper;
import app.core.ConnectionHooks;
import common.DelayPolicy;
import app.core.ChangeType;
import app.core.ChooserDialog;
import app.core.VoidTaskWrapper;
import kotlinx.coroutines.Job;
import java.util.concurrent.CancellationException;
import kotlinx.coroutines.BuildersKt;
import app.core.DeviceConnector2;
import app.core.CastDialogFragment;
import org.greenrobot.eventbus.Subscribe;
import app.core.UiCallback;
import app.core.DelayedActionBlock;
import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;
import app.core.LazyValue2;
import app.core.WaitingDialog;
import app.core.MirrorGuideDialog;
import app.NavBarBinding;
import app.core.NetworkChecker;
import app.core.NavigationAction;
import app.core.PrefsStore;
import androidx.viewbinding.ViewBinding;
import app.core.StopCastEvent;
import app.core.TabManager;
import app.core.TabWebViewBinding;
import app.core.ViewUtils;
import app.core.WebsiteActionHandler;
import app.core.WebsiteEventHandler;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.capability.KeyControl;
import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.ScreenCastApplication;
import com.obrinex.screenmirroring.casttotv.miracast.screen.connection_type.ConnectionTypeActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.ConnectSuccessPaywallActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.PaywallLimitFullActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.webview.tabView.TabView;
import com.obrinex.screenmirroring.casttotv.miracast.screen.webview.tabView.overview.EcoTabOverviewView;

import org.greenrobot.eventbus.ThreadMode;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.ResultKt;

public final class WebsiteActivity extends BaseCastActivity implements ConnectionHooks, BillingListener, TabCallback {
    public static final int NO_REQUEST_CODE = 0;
    /**
     * At most one delayed cast coroutine is kept here; it is null when none has been launched or
     * after cancelCastJob.
     */
    public Job castJob;
    public final LazyValue2 connectionLazy;
    public boolean adFlag;
    public MirrorGuideDialog interstitialAd;
    public MirrorGuideDialog nativeAd;
    public EcoTabOverviewView tabOverview;
    public boolean tabOverviewVisible;
    /**
     * When true, onCastRequested is run again once, either after the connect-success paywall
     * returns or straight from showConnectedState for purchasers; it is reset before the rerun.
     */
    public boolean pendingCastResume;
    /**
     * Together with showCastProgress and castCancelable, this is read by updateCastUi to decide
     * the cast button's enabled state, alpha and spinner.
     */
    public boolean castInProgress;
    public final Object dialogLazy;
    public DeviceConnector2 pollingTimer;
    public final LazyValue2 loadingDialogLazy;
    public boolean showCastProgress = true;
    public ActivityResultInfo adController;
    public MirrorGuideDialog rewardedAd;
    public final LazyValue2 receiverLazy;
    public boolean castCancelable = true;
    public TabManager tabManager;
    /**
     * When true, onDestroy calls stopCasting before tearing down.
     */
    public boolean castActiveOnExit;

    public WebsiteActivity() {
        // Created at most once under a synchronized lazy; the field is typed Object and cast back
        // to Lazy and ChooserDialog in showCastDialog.
        this.dialogLazy = AppHelpers.createStrategy(LazyThreadSafetyMode.SYNCHRONIZED, () -> new ChooserDialog(this));
        // Each LazyValue2 builds its value on the first getValue; this one is read as a
        // WaitingDialog, connectionLazy is not read here, and receiverLazy is read as the
        // BroadcastReceiver.
        this.loadingDialogLazy = new LazyValue2(new WebsiteActionHandler(this, 9));
        this.connectionLazy = new LazyValue2(new WebsiteActionHandler(this, 10));
        this.receiverLazy = new LazyValue2(new WebsiteActionHandler(this, 11));
    }

    /**
     * Accepts a missing job. It only clears state and does not redraw the nav bar; updateCastUi
     * does that.
     */
    public final void cancelCastJob() {
        Job coroutineJob = this.castJob;
        if (coroutineJob != null) {
            coroutineJob.cancel((CancellationException) null);
        }
        this.castJob = null;
        this.castInProgress = false;
    }

    /**
     * Shared by onAdDismissed and onAdFailed, so both ad outcomes release the media helper,
     * disable it, hide the loading-ads overlay and close the screen.
     */
    public final void dismissAdsAndFinish() {
        getMediaHelper().release();
        getMediaHelper().enabled = false;
        ((ActivityWebsiteBinding) getBinding()).llLoadingAds.setVisibility(View.GONE);
        finish();
    }

    public final TabManager getTabManager() {
        return this.tabManager;
    }

    public final WaitingDialog getLoadingDialog() {
        return (WaitingDialog) this.loadingDialogLazy.getValue();
    }

    public final void hideTabOverview() {
        this.tabOverviewVisible = false;
        FrameLayout frameTabOverview = ((ActivityWebsiteBinding) getBinding()).frameTabOverview;
        ViewUtils.hide(frameTabOverview);
        getTabManager().getCurrentTab();
        AppUiHelper.updateCastState(this);
        updateCastIcon();
    }

    /**
     * Only one cast job exists at a time, because any running job is cancelled first. delayMs is
     * passed to the coroutine; callers give 1000 or a CastTiming delay. showProgress shows the
     * spinner, and cancelable lets updateCastUi cancel the job while mirroring is active.
     */
    public final void launchCast(long delayMs, boolean showProgress, boolean cancelable) {
        Job coroutineJob = this.castJob;
        if (coroutineJob != null) {
            coroutineJob.cancel((CancellationException) null);
        }
        // Flags are set before updateCastUi so the button is dimmed and disabled as soon as the
        // cast is requested.
        this.castInProgress = true;
        this.showCastProgress = showProgress;
        this.castCancelable = cancelable;
        updateCastUi();
        // The job runs in the activity's lifecycle scope, so it is cancelled when the activity is
        // destroyed even without cancelCastJob.
        this.castJob = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DelayedActionBlock(delayMs, this, null, 2));
    }

    /**
     * Branches are exclusive and checked in order: direct audio running, then casting active, then
     * purchased, else paywall; e.g. a purchaser with nothing running reaches startCastWithDelay.
     */
    public final void onCastRequested() {
        ScreenCastApplication application = castApplication;
        if (application != null && application.isDirectAudioRunning()) {
            // A one-second lock with no spinner that updateCastUi cannot cancel, covering the stop
            // that follows.
            launchCast(1000L, false, false);
            stopCasting();
            return;
        }
        ScreenCastApplication application1 = castApplication;
        if (application1 != null && application1.isCasting) {
            launchCast(1000L, false, false);
            ((ActivityWebsiteBinding) getBinding()).navBar.imgCast.setImageResource(R.drawable.ic_enable_cast_web);
            stopMjpegStream();
            // Roku devices stop through the playback helper; other devices get a home key press
            // when they expose KeyControl.
            if (isRokuDevice()) {
                getPlaybackHelper().stopCast(castApplication);
            } else {
                ConnectableDevice device = getConnectedDevice();
                if (device != null) {
                    KeyControl keyControl = (KeyControl) device.getCapability(KeyControl.class);
                    if (keyControl != null) {
                        keyControl.home(null);
                    }
                }
            }
            ScreenCastApplication application2 = castApplication;
            if (application2 != null) {
                // Cleared after the device-side stop so later presses take the start path.
                application2.isCasting = false;
            }
            return;
        }
        if (BaseCastActivity.isPurchased()) {
            startCastWithDelay(this);
            // Connected without AirPlay shows the ad overlay (0 is View.VISIBLE, 8 is View.GONE)
            // and hides the content before the ad is shown; every other case goes to the
            // connection flow.
            if (isDeviceConnected() && !AirPlayCheck.isAvailable()) {
                ((ActivityWebsiteBinding) getBinding()).llLoadingAds.setVisibility(0);
                ((ActivityWebsiteBinding) getBinding()).layoutContent.setVisibility(8);
                AdLoader2.show(this, new WebsiteEventHandler(this, 0));
                return;
            }
            openConnectionFlow();
            return;
        }
        // Users who have not purchased never start a cast here and are sent to the paywall
        // instead.
        NavigationAction configurer = new NavigationAction(29);
        Intent intent = new Intent(this, PaywallLimitFullActivity.class);
        configurer.apply(intent);
        startActivity(intent, null);
    }

    public final void openConnectionFlow() {
        // When connected, a running direct-audio session or a null application is stopped behind a
        // one-second lock; otherwise the user is asked whether to disconnect.
        if (AppUiHelper.isConnected(this)) {
            ScreenCastApplication application = castApplication;
            if (application != null && !application.isDirectAudioRunning()) {
                AppUiHelper.showDisconnectPrompt(this);
                return;
            }
            launchCast(1000L, false, false);
            stopCasting();
            return;
        }
        // When not connected, any pending cast is dropped and the cast state refreshed before the
        // connection-type screen opens.
        cancelCastJob();
        AppUiHelper.refreshCastState(this);
        UiCallback configurer = new UiCallback(0);
        Intent intent = new Intent(this, ConnectionTypeActivity.class);
        configurer.apply(intent);
        startActivity(intent, null);
    }

    public final void showCastDialog(Function0 action) {
        Object dialogLazy = this.dialogLazy;
        // Does nothing if the dialog is already showing or the activity is no longer alive;
        // otherwise the listener is replaced, so the latest action is the one run.
        if (!((ChooserDialog) ((Lazy) dialogLazy).getValue()).isShowing() && isActivityAlive()) {
            ((ChooserDialog) ((Lazy) dialogLazy).getValue()).listener = new VoidTaskWrapper(7, action);
            ((ChooserDialog) ((Lazy) dialogLazy).getValue()).show();
        }
    }

    public static void startCastWithDelay(WebsiteActivity activity) {
        // Delay depends on AirPlay availability; this is the only caller here that shows the
        // spinner and lets updateCastUi cancel the job.
        activity.launchCast(DelayPolicy.connectDelay(AirPlayCheck.isAvailable()), true, true);
    }

    public final void stopCasting() {
        ((ActivityWebsiteBinding) getBinding()).navBar.imgCast.setImageResource(R.drawable.ic_enable_cast_web);
        getPlaybackHelper().stopCast(castApplication);
        // Explicit package keeps the STOP_DIRECT_AUDIO broadcast inside this app.
        Intent intent = new Intent("STOP_DIRECT_AUDIO").setPackage(getPackageName());
        sendBroadcast(intent);
        ScreenCastApplication application = castApplication;
        if (application != null) {
            application.consentGiven = false;
        }
    }

    public final void stopCastAnimation() {
        ((ActivityWebsiteBinding) getBinding()).navBar.castRippleFirst.clearAnimation();
        ((ActivityWebsiteBinding) getBinding()).navBar.castRippleSecond.clearAnimation();
    }

    public final void updateCastIcon() {
        // Selected tab shows the connected icon only while a device is connected; a null selected
        // tab is skipped in both cases.
        if (isDeviceConnected()) {
            TabView selectedTab = getTabManager().getCurrentTab();
            if (selectedTab != null) {
                selectedTab.setImageStateCast(R.drawable.ic_cast_connected);
                return;
            }
            return;
        }
        TabView selectedTab = getTabManager().getCurrentTab();
        if (selectedTab != null) {
            selectedTab.setImageStateCast(R.drawable.ic_cast_disconnected);
        }
    }

    /**
     * A cancelable cast is dropped at once if mirroring is already active. While a cast is in
     * progress the button is disabled and dimmed to 60%, and the spinner shows only when
     * showCastProgress is set.
     */
    public final void updateCastUi() {
        if (this.castInProgress && this.castCancelable) {
            ScreenCastApplication application = castApplication;
            if (application != null && application.isCasting) {
                cancelCastJob();
            }
        }
        // Read after the possible cancel above; e.g. a cancelable cast started while isCasting is
        // true makes cancelCastJob clear castInProgress, so the button is re-enabled at alpha 1.0
        // with no spinner.
        boolean inProgress = this.castInProgress;
        ((ActivityWebsiteBinding) getBinding()).navBar.layoutNavCast.setEnabled(!inProgress);
        ((ActivityWebsiteBinding) getBinding()).navBar.imgCast.setAlpha(inProgress ? 0.6f : 1.0f);
        ((ActivityWebsiteBinding) getBinding()).navBar.progressCast.setVisibility((inProgress && this.showCastProgress) ? View.VISIBLE : View.GONE);
        if (inProgress) {
            stopCastAnimation();
        }
    }

    public final void updateTabCount() {
        ((ActivityWebsiteBinding) getBinding()).navBar.tvTabCount.setText(String.valueOf(getTabManager().getTabCount()));
    }

    public final void openAdRedirectTab(String url) {
        // Nothing changes when addTab returns null; otherwise the new tab is marked as an ad
        // redirect and loads the URL directly.
        TabView tab = getTabManager().addTab();
        if (tab == null) {
            return;
        }
        tab.setAdRedirectTab(true);
        tab.loadUrlDirect(url);
        updateTabCount();
        AppUiHelper.updateCastState(this);
        updateCastIcon();
    }

    @Override
    public final ViewBinding createBinding() {
        return ActivityWebsiteBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public final void markBillingReady() {
        getMediaHelper().enabled = true;
    }

    @Override
    public final void onAdDismissed() {
        dismissAdsAndFinish();
    }

    @Override
    public final void onAdFailed() {
        dismissAdsAndFinish();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The code used by showConnectedState for the paywall; the cast resumes regardless of
        // resultCode, but only if pendingCastResume was set.
        if (requestCode == 66668888) {
            if (this.pendingCastResume) {
                this.pendingCastResume = false;
                onCastRequested();
                return;
            }
            return;
        }
        // Both the request code and the result code must match before handleConnectResult runs.
        if (requestCode == 1143342234 && resultCode == 8998) {
            AppUiHelper.handleConnectResult(this);
        }
    }

    @Override
    public final void onDeviceStateChanged(ConnectableDevice device, ChangeType key) {
    }

    @Override
    public final void onDestroy() {
        // Teardown order: tabs, ripple animations, polling timer, optional cast stop, receiver,
        // screen-open flag, then EventBus, with super last.
        getTabManager().clearTabs();
        stopCastAnimation();
        DeviceConnector2 pollingTimer = this.pollingTimer;
        if (pollingTimer != null) {
            pollingTimer.release();
        }
        this.pollingTimer = null;
        if (this.castActiveOnExit) {
            stopCasting();
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver((BroadcastReceiver) this.receiverLazy.getValue());
        ScreenCastApplication application = castApplication;
        if (application != null) {
            application.websiteScreenOpen = false;
        }
        try {
            EventBus.getDefault().unregister(this);
        } catch (Throwable error) {
            // createFailure only wraps the throwable and its result is discarded, so an unregister
            // failure does not stop onDestroy.
            ResultKt.createFailure(error);
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Pauses every tab, not just the selected one; onResume resumes only the current tab.
        getTabManager().pauseAll();
    }

    @Override
    public final void onResume() {
        getTabManager().resumeCurrent();
        updateCastIcon();
        super.onResume();
        AppUiHelper.refreshCastState(this);
        // One-shot flag cleared before use, so the keyboard request happens once per setting;
        // posting defers the work to the URL input's message queue.
        if (PrefsStore.getBoolean("EXTRA_IS_NEED_SHOW_KEYBOARD", false)) {
            PrefsStore.putBoolean("EXTRA_IS_NEED_SHOW_KEYBOARD", false);
            TabView selectedTab = getTabManager().getCurrentTab();
            if (selectedTab != null) {
                TabWebViewBinding binding = selectedTab.getBinding();
                if (binding != null) {
                    binding.urlInput.post(new ActivityRunnables(this, 2));
                }
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Receiver listens for BROADCAST_ACTION only between onStart and onStop.
        LocalBroadcastManager.getInstance(this).registerReceiver((BroadcastReceiver) this.receiverLazy.getValue(), new IntentFilter("BROADCAST_ACTION"));
    }

    @Override
    public final void onStop() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver((BroadcastReceiver) this.receiverLazy.getValue());
        super.onStop();
    }

    @Override
    public final void onTimerTick() {
        clearPending();
        // isResumed marks an ad load that still has to be made; offline keeps it set for the next
        // tick, online clears it and loads unless a load is already running.
        if (isResumed) {
            getPermissionHelper().getClass();
            if (NetworkChecker.isOnline(this)) {
                isResumed = false;
                if (!getInterstitialAdLoader().isLoading) {
                    // Ad unit is chosen by isContinueWithAds.
                    loadInterstitialAd(BaseCastActivity.isContinueWithAds() ? "ca-app-pub-0000000000000000/1111111111" : "ca-app-pub-0000000000000000/2222222222");
                }
            } else {
                isResumed = true;
            }
        }
        // Runs after the check whether or not an ad load was started.
        runDelayed(2500L, new WebsiteActionHandler(this, 7));
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public final void onStartFail(StopCastEvent event) {
        cancelCastJob();
        AppUiHelper.refreshCastState(this);
        if (isActivityAlive() && getLoadingDialog().isShowing()) {
            getLoadingDialog().dismiss();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public final void onTVDirected(CastEvent show) {
        if (isActivityAlive() && getLoadingDialog().isShowing()) {
            getLoadingDialog().dismiss();
        }
        // Removing the sticky event stops it from being delivered again on a later registration.
        EventBus.getDefault().removeStickyEvent(show);
    }

    @Override
    public final void setupContent() {
        ScreenCastApplication application = castApplication;
        if (application != null) {
            application.websiteScreenOpen = true;
        }
        try {
            // Registering also delivers pending sticky events to onStartFail and onTVDirected; a
            // registration failure is ignored.
            EventBus.getDefault().register(this);
        } catch (Throwable error) {
            ResultKt.createFailure(error);
        }
    }

    @Override
    public final void setupData() {
        // Analytics.secondaryInstance is created on first use and reused afterwards.
        if (Analytics.secondaryInstance == null) {
            Analytics.secondaryInstance = new Analytics(2);
        }
        Analytics analytics = Analytics.secondaryInstance;
        analytics.logEvent("BrowserScr_Show");
        setupFullscreen(this, false);
        // getTabManager returns null until this runs, so every method that dereferences it must be
        // called after setupData.
        this.tabManager = new TabManager(this, ((ActivityWebsiteBinding) getBinding()).tabContainer, this);
        getTabManager().init();
        updateCastIcon();
        // Mask 6 has bit 2 set, so the null attribute set is passed on unchanged; the three
        // callbacks are attached right after.
        EcoTabOverviewView ecoTabOverviewView = new EcoTabOverviewView(this, null, 6, 0);
        this.tabOverview = ecoTabOverviewView;
        ecoTabOverviewView.setTabManager(getTabManager());
        EcoTabOverviewView ecoTabOverviewView2 = this.tabOverview;
        if (ecoTabOverviewView2 != null) {
            ecoTabOverviewView2.setOnTabSelected(new WebsiteEventHandler(this, 3));
        }
        EcoTabOverviewView ecoTabOverviewView3 = this.tabOverview;
        if (ecoTabOverviewView3 != null) {
            ecoTabOverviewView3.setOnOverviewClosed(new WebsiteActionHandler(this, 12));
        }
        EcoTabOverviewView ecoTabOverviewView4 = this.tabOverview;
        if (ecoTabOverviewView4 != null) {
            ecoTabOverviewView4.setOnTabCountChanged(new WebsiteActionHandler(this, 0));
        }
        FrameLayout frameLayout = ((ActivityWebsiteBinding) getBinding()).frameTabOverview;
        frameLayout.addView(this.tabOverview);
        ((ActivityWebsiteBinding) getBinding()).navBar.imgNavNext.setAlpha(0.4f);
        updateTabCount();
        // Users who have not purchased load an ad immediately when online; offline sets isResumed
        // so onTimerTick retries.
        if (!BaseCastActivity.isPurchased()) {
            getPermissionHelper().getClass();
            if (NetworkChecker.isOnline(this)) {
                isResumed = false;
                loadInterstitialAd(BaseCastActivity.isContinueWithAds() ? "ca-app-pub-0000000000000000/1111111111" : "ca-app-pub-0000000000000000/2222222222");
                return;
            }
            isResumed = true;
        }
    }

    @Override
    public final void setupListeners() {
    }

    @Override
    public final void setupViews() {
        // Tied to this activity's lifecycle, so the callback is removed when the activity is
        // destroyed.
        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 14));
        NavBarBinding navBar = ((ActivityWebsiteBinding) getBinding()).navBar;
        FrameLayout layoutNavBack = navBar.layoutNavBack;
        attachTouchListenerAlt(layoutNavBack, new WebsiteActionHandler(this, 1));
        FrameLayout layoutNavNext = navBar.layoutNavNext;
        attachTouchListenerAlt(layoutNavNext, new WebsiteActionHandler(this, 2));
        FrameLayout layoutNavHome = navBar.layoutNavHome;
        attachTouchListenerAlt(layoutNavHome, new WebsiteActionHandler(this, 3));
        FrameLayout layoutNavTabs = navBar.layoutNavTabs;
        attachTouchListenerAlt(layoutNavTabs, new WebsiteActionHandler(this, 4));
        FrameLayout layoutNavCast = navBar.layoutNavCast;
        attachTouchListenerAlt(layoutNavCast, new WebsiteActionHandler(this, 5));
    }

    @Override
    public final void showConnectedState() {
        TabView selectedTab = getTabManager().getCurrentTab();
        if (selectedTab != null) {
            selectedTab.setImageStateCast(R.drawable.ic_cast_connected);
        }
        CastDialogFragment dialog = connectDialog;
        if (dialog != null) {
            dialog.dismissWithAnimation();
        }
        // Users who have not purchased see the connect-success paywall for result 66668888, and
        // pendingCastResume is handled in onActivityResult; purchasers resume right away.
        if (!BaseCastActivity.isPurchased()) {
            NavigationAction configurer = new NavigationAction(28);
            Intent intent = new Intent(this, ConnectSuccessPaywallActivity.class);
            configurer.apply(intent);
            startActivityForResult(intent, 66668888, null);
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            return;
        }
        if (this.pendingCastResume) {
            this.pendingCastResume = false;
            onCastRequested();
        }
    }

    @Override
    public final void showDisconnectedState() {
        TabView selectedTab = getTabManager().getCurrentTab();
        if (selectedTab != null) {
            selectedTab.setImageStateCast(R.drawable.ic_cast_disconnected);
        }
        ((ActivityWebsiteBinding) getBinding()).navBar.imgCast.setImageResource(R.drawable.ic_enable_cast_web);
    }

    @Override
    public final void onCastPrepared() {
    }

    @Override
    public final void onCastPending() {
    }

    @Override
    public final void onCastIdle() {
    }
}
