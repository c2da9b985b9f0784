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
 * handles a purchase result and 4 refreshes the cast icon. Any other value clears the cast icon.
 */
public final class MainActivityTask implements Runnable, Function0<kotlin.Unit> {
    public final int action;
    public final MainActivity activity;

    public MainActivityTask(MainActivity mainActivity, int i) {
        this.action = i;
        this.activity = mainActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.action;
        MainActivity mainActivity = this.activity;
        switch (i) {
            case 0:
                updateBanner(mainActivity);
                return;
            case 1:
                onDeviceConnected(mainActivity);
                return;
            case 2:
                setupPager(mainActivity);
                return;
            case 3:
                handlePurchaseResult(mainActivity);
                return;
            case 4:
                refreshCastIcon(mainActivity);
                return;
            default:
                resetCastIcon(mainActivity);
                return;
        }
    }

    public static final void updateBanner(MainActivity activity) {
        int i = MainActivity.MAX_REQUEST_LIMIT;
        PlayerModel playerModel = activity.getPlayerModel();
        CommonUtils.updateBannerButtons(playerModel);
    }

    public static final void onDeviceConnected(MainActivity activity) {
        int i = MainActivity.MAX_REQUEST_LIMIT;
        // This runs after being posted, so the activity may already be finishing; in that case all
        // work is skipped.
        if (activity.isActivityAlive()) {
            activity.updateCastIcon(true);
            activity.deviceType = AdLoader2.getDeviceTypeName(activity.getConnectedDevice(), false);
            // Only LG devices are checked for webOS; for other devices isLgTvConnected keeps its
            // previous value.
            if (activity.deviceType.equals("LG_TV")) {
                activity.isLgTvConnected = activity.isWebOsDevice();
            }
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
                activity.refreshConnectionUi();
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
        int i = MainActivity.MAX_REQUEST_LIMIT;
        if (activity.isActivityAlive()) {
            activity.updateCastIcon(false);
        }
    }

    public static final void handlePurchaseResult(MainActivity activity) {
        int i = MainActivity.MAX_REQUEST_LIMIT;
        activity.getPlayerModel().updatePurchaseState();
        if (activity.getPlayerModel().purchaseCompleted) {
            PlayerModel playerModel = activity.getPlayerModel();
            Intrinsics.checkNotNullParameter(playerModel, "<this>");
            PrefsStore.putBoolean("PREFS_PURCHASED", true);
            // Example: productId "cast9_week_test" gives "IAP_cast9_week_test", then
            // "IAP__week_test", then "IAP__week_".
            String rawEventName = StringsKt.replace(StringsKt.replace("IAP_" + playerModel.productId, "cast9", "", false), "test", "", false);
            // Names longer than 36 characters lose all underscores; names of 36 characters or
            // fewer are kept as they are.
            String eventName = rawEventName.length() > 36 ? StringsKt.replace(rawEventName, "_", "", false) : rawEventName;
            Bundle bundle = new Bundle();
            // The price is stored in micros, so 4990000 is reported as 4.99.
            bundle.putDouble("value", playerModel.priceMicros / 1.0E6d);
            bundle.putString("currency", playerModel.currencyCode);
            bundle.putString("item_id", playerModel.productId);
            String str;
            BaseActivity connectedActivity = playerModel.activity;
            // The device type is reported only while a device is connected; otherwise the value is
            // "No Device".
            if (connectedActivity != null && connectedActivity.isDeviceConnected()) {
                BaseActivity currentActivity = playerModel.activity;
                str = AdLoader2.getDeviceTypeName(currentActivity != null ? currentActivity.getConnectedDevice() : null, false);
            } else {
                str = "No Device";
            }
            bundle.putString("device_connected", str);
            // Analytics may be null, and each log call below checks it separately and skips the
            // event if so.
            FirebaseAnalytics instance = (FirebaseAnalytics) AppHelpers.getInstance().analytics;
            if (instance != null) {
                instance.logEvent(eventName, bundle);
            }
            FirebaseAnalytics instance2 = (FirebaseAnalytics) AppHelpers.getInstance().analytics;
            if (instance2 != null) {
                instance2.logEvent("IAP_Purchased_CastDuo", bundle);
            }
            AppHelpers.getInstance().logEventWithParam("MainScr_BannerPay_Buy_Success", "BannerUI", "Banner" + PrefsStore.getInt(1, "UI_TYPE_BANNER_MAIN"));
            String str2 = playerModel.productId;
            // Product ids are checked in the order week, year, month. An id matching none of them
            // is logged as lifetime.
            if (StringsKt.contains(str2, "week", false)) {
                FirebaseAnalytics instance3 = (FirebaseAnalytics) AppHelpers.getInstance().analytics;
                if (instance3 != null) {
                    instance3.logEvent("IAP_Purchased_CastDuo_Weekly", bundle);
                }
            } else if (StringsKt.contains(str2, "year", false)) {
                FirebaseAnalytics instance4 = (FirebaseAnalytics) AppHelpers.getInstance().analytics;
                if (instance4 != null) {
                    instance4.logEvent("IAP_Purchased_CastDuo_Yearly", bundle);
                }
            } else if (StringsKt.contains(str2, "month", false)) {
                FirebaseAnalytics instance5 = (FirebaseAnalytics) AppHelpers.getInstance().analytics;
                if (instance5 != null) {
                    instance5.logEvent("IAP_Purchased_CastDuo_Monthly", bundle);
                }
            } else {
                FirebaseAnalytics instance6 = (FirebaseAnalytics) AppHelpers.getInstance().analytics;
                if (instance6 != null) {
                    instance6.logEvent("IAP_Purchased_CastDuo_Lifetime", bundle);
                }
            }
            MainActivity mainActivity = playerModel.activity;
            if (mainActivity != null) {
                mainActivity.showToast(mainActivity.getString(R.string.item_purchased));
            }
            // Cleared last so that a completed purchase is logged and announced only once by this
            // handler.
            activity.getPlayerModel().purchaseCompleted = false;
        }
    }

    public static final void refreshCastIcon(MainActivity activity) {
        int i = MainActivity.MAX_REQUEST_LIMIT;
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
        int i = MainActivity.MAX_REQUEST_LIMIT;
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
