package app.core;

import kotlin.jvm.functions.Function0;
import android.os.Bundle;

import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.screen.main.MainActivity;
import com.google.firebase.analytics.FirebaseAnalytics;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import kotlin.text.StringsKt;

/**
 * Action codes: 0 updates the banner buttons, 1 handles a connected device, 2 sets up the pager, 3
 * handles a purchase result and 4 refreshes the cast icon. 11-14 are the device sheet's jobs (as the
 * other screens' sheets do): 11 retry asks for the screen capture again, 12 timeout disconnects, 13
 * dismissed shows the ad area again and refreshes the cast icon, 14 shown hides the ad area. Any
 * other value clears the cast icon.
 */
public final class MainActivityTask implements Runnable, Function0<kotlin.Unit> {
    public final int action;
    public final MainActivity activity;

    public MainActivityTask(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MainActivity mainActivity = this.activity;
        switch (this.action) {
            // role(s) action 0 (updateBanner) moved to held/copies/app/core/MainActivityTask.roles.java: nothing constructs them
            case 1:
                onDeviceConnected(mainActivity);
                return;
            case 2:
                setupPager(mainActivity);
                return;
            // role(s) action 3 (handlePurchaseResult) moved to held/copies/app/core/MainActivityTask.roles.java: nothing constructs them
            case 4:
                refreshCastIcon(mainActivity);
                return;
            case 11:
                mainActivity.getThreadHelper().restart();
                return;
            case 12:
                mainActivity.disconnectAll();
                return;
            case 13:
                // The sheet closed (also when a disconnect closes it): the cast icon and home
                // label show the connection as it now stands.
                mainActivity.connectDialog = null;
                mainActivity.showAdsLayout();
                refreshCastIcon(mainActivity);
                return;
            case 14:
                mainActivity.hideAdsLayout();
                return;
            default:
                resetCastIcon(mainActivity);
                return;
        }
    }
    // role(s) updateBanner moved to held/copies/app/core/MainActivityTask.roles.java: nothing constructs them


    public static final void onDeviceConnected(MainActivity activity) {
        // This runs after being posted, so the activity may already be finishing; in that case all
        // work is skipped.
        if (activity.isActivityAlive()) {
            activity.updateCastIcon(true);
            activity.setTypeDevice(DeviceTypeDetector.detectPlatform(activity.getConnectedDevice()));
            // Only LG devices are checked for webOS; other devices clear isLgTvConnected.
            activity.setLgTvConnected(activity.getTypeDevice().equals("LG_TV") && activity.isWebOsDevice());
            // While the streaming flag is set, this connection only clears the flag. The event
            // log, dialog dismissal, ad handling and pending navigation are all skipped.
            if (activity.isStreamingFlagSet()) {
                activity.setPlayFlag(false);
                return;
            }
            // The shared helper is created on first use.
            if (Analytics.instance == null) {
                Analytics.instance = new Analytics(2);
            }
            Analytics appHelper = Analytics.instance;
            Intrinsics.checkNotNull(appHelper);
            appHelper.logEvent("MainDeviceDlg_Success_Show");
            BaseDialogFragment baseDialogFragment = activity.connectDialog;
            if (baseDialogFragment != null) {
                baseDialogFragment.dismissDialog();
            }
            // A request made before connecting opens the connection type screen once, then the
            // request is cleared.
            if (activity.isBannerAdsLoading) {
                activity.isBannerAdsLoading = false;
                activity.openConnectionType();
            }
            // The connection UI is refreshed only when no interstitial is pending. A pending
            // interstitial runs its action instead. This check must come before the flag is
            // cleared below, or both paths would run.
            if (!activity.isInterstitialLoading) {
                activity.syncCastState();
            }
            if (activity.isInterstitialLoading) {
                activity.isInterstitialLoading = false;
                Function0 action3 = activity.interstitialAdHelper;
                if (action3 != null) {
                    action3.invoke();
                }
            }
            // Navigation requested before connecting is acted on once. With an active cast session
            // it opens the cast screen and guide; otherwise it is deferred through
            // isPendingCastConnect.
            if (!activity.isNavigateToLibraryPending) {
                return;
            }
            activity.isNavigateToLibraryPending = false;
            if (BaseActivity.isCastSessionActive()) {
                CastNavigation.openCastScreen(activity);
                CastNavigation.showCastGuide(activity);
                return;
            }
            activity.isPendingCastConnect = true;
        }
    }

    public static final void resetCastIcon(MainActivity activity) {
        if (activity.isActivityAlive()) {
            activity.updateCastIcon(false);
        }
    }
    // role(s) handlePurchaseResult moved to held/copies/app/core/MainActivityTask.roles.java: nothing constructs them


    public static final void refreshCastIcon(MainActivity activity) {
        // Any failure while updating the icon is caught and wrapped, so this posted task never
        // throws.
        try {
            if (activity.isActivityAlive()) {
                activity.updateCastIcon(activity.isDeviceConnected());
            }
        } catch (Throwable th) {
            ResultKt.createFailure(th);
        }
    }

    public static final void setupPager(MainActivity activity) {
        if (activity.isActivityAlive()) {
            activity.setupViewPager();
        }
    }

    @Override
    public final kotlin.Unit invoke() {
        run();
        return kotlin.Unit.INSTANCE;
    }
}
