/*
 * One callback class serving a connection-type screen: caseIndex picks the branch apply runs,
 * covering the screen-capture result, three mode buttons, ad progress ticks, a loaded native ad,
 * an intent extra, the end of an ad, permission answers and a device connection result. Branches
 * read and write state on the held activity, such as activityResult, mirrorDelay,
 * permissionDialog, adViewHolder and adFailed. Some build more handlers of this class to chain
 * steps: case 5 passes case 7 to showAd, and cases 8 and 9 pass cases 11 and 12 as permission
 * callbacks, which post their answer to the UI thread.
 */
package app.core;

import android.app.Dialog;
import common.ActivityConnectionTypeBinding;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.view.View;

import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.screen.connection_type.ConnectionTypeActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class ConnectionTypeHandler implements Applier {
    /**
     * Selects the branch in apply; 0 to 11 have their own cases and any other value, such as 12,
     * runs the default.
     */
    public final int caseIndex;
    public final ConnectionTypeActivity activity;

    public ConnectionTypeHandler(ConnectionTypeActivity connectionTypeActivity, int i) {
        this.caseIndex = i;
        this.activity = connectionTypeActivity;
    }

    /**
     * obj is cast to the type the chosen case expects (ActivityResultData, View, Integer,
     * LoadedAd, Intent or Boolean), so a wrong kind of value throws ClassCastException; a null
     * fails on unboxing in cases 4, 7, 8, 9, 11 and default.
     */
    @Override
    public final Object apply(Object obj) {
        int index = this.caseIndex;
        Unit unit = Unit.INSTANCE;
        ConnectionTypeActivity activity = this.activity;
        switch (index) {
            // The result is stored on the activity before anything else, because the type 3 path
            // below reads it back from there.
            case 0: {
                ActivityResultData result = (ActivityResultData) obj;
                int classId = ConnectionTypeActivity.CLASS_ID;
                Intrinsics.checkNotNullParameter(result, "activityResult");
                activity.activityResult = result;
                int defaultDelay = activity.defaultMirrorDelay;
                // -1 is Activity.RESULT_OK; any other code, including cancellation, takes the
                // denial branch.
                if (result.resultCode == -1) {
                    // The analytics tracker is created on first use and then reused by every
                    // branch here.
                    if (Analytics.instance == null) {
                        Analytics.instance = new Analytics(2);
                    }
                    Analytics tracker = Analytics.instance;
                    Intrinsics.checkNotNull(tracker);
                    tracker.logEvent("Accept_Permission_Record_Screen");
                    // On API level 34 and above an accepted result is still refused when
                    // isProjectionAllowed is false, and the screen is reset as on denial but
                    // without the dialog.
                    if (Build.VERSION.SDK_INT >= 34 && !activity.isProjectionAllowed()) {
                        activity.showMessage(activity.getString(R.string.start_stream_fail_try_again));
                        ((ActivityConnectionTypeBinding) activity.getBinding()).llLoadingAds.setVisibility(8);
                        activity.hideProgress();
                        activity.resetConnectionState();
                    } else {
                        // Types 1 and 2 schedule their own follow-up task after 500 ms; type 3
                        // first hands the result to ProjectionManager; any other type schedules
                        // nothing and leaves the loading view as it was.
                        int connectionType = activity.connectionType;
                        if (connectionType != 1) {
                            if (connectionType != 2) {
                                if (connectionType == 3) {
                                    ProjectionManager session = ProjectionManager.getInstance();
                                    ActivityResultData storedResult = activity.activityResult;
                                    Intent data = storedResult != null ? storedResult.data : null;
                                    // Both data and code are required; a result without data
                                    // throws before anything is written to the session.
                                    Intrinsics.checkNotNull(data);
                                    ActivityResultData storedResultAgain = activity.activityResult;
                                    Integer resultCode = storedResultAgain != null ? storedResultAgain.resultCode : null;
                                    Intrinsics.checkNotNull(resultCode);
                                    int code = resultCode;
                                    session.projectionData = data;
                                    session.resultCode = code;
                                    long now = System.currentTimeMillis();
                                    long startTime = PrefsStore.getLong("TIME_START_DIRECT_MIRROR");
                                    int delay;
                                    long elapsed;
                                    // Waits out the rest of the 1.5 s since the last direct mirror start.
                                    if (!DirectMirrorState.isRunning() && (elapsed = now - startTime) <= 1500L) {
                                        // Example: last start 400 ms ago, mirrorDelay 200 and no
                                        // mirror running gives 1500 - 400 + 200 = 1300 ms; after
                                        // more than 1500 ms, or while a mirror runs, defaultDelay
                                        // is used instead.
                                        delay = 1500 - (int) elapsed + activity.mirrorDelay;
                                    } else {
                                        delay = defaultDelay;
                                    }
                                    // mirrorDelay goes back to defaultDelay at once, so any extra
                                    // delay it carried applies to this one start only.
                                    activity.mirrorDelay = defaultDelay;
                                    ((ActivityConnectionTypeBinding) activity.getBinding()).llLoadingAds.setVisibility(0);
                                    activity.runDelayed(delay, new ConnectionTypeTask(activity, 18));
                                }
                            } else {
                                activity.runDelayed(500L, new ConnectionTypeTask(activity, 17));
                            }
                        } else {
                            activity.runDelayed(500L, new ConnectionTypeTask(activity, 16));
                        }
                    }
                } else {
                    if (Analytics.instance == null) {
                        Analytics.instance = new Analytics(2);
                    }
                    Analytics tracker = Analytics.instance;
                    Intrinsics.checkNotNull(tracker);
                    tracker.logEvent("Deny_Permission_Record_Screen");
                    // The denial dialog is built once and reused; it is not shown again while
                    // already visible, and is shown only while the activity is active.
                    Dialog dialog = activity.permissionDialog;
                    if (dialog == null || !dialog.isShowing()) {
                        if (activity.permissionDialog == null) {
                            ConfirmDialog confirmDialog = new ConfirmDialog(activity, 0);
                            activity.permissionDialog = confirmDialog;
                            confirmDialog.setOnConfirm(new ConnectionTypeDialogAction(activity, 6));
                            confirmDialog.setOnCancel(new ConnectionTypeDialogAction(activity, 7));
                        }
                        if (activity.isActive()) {
                            Dialog shownDialog = activity.permissionDialog;
                            if (shownDialog != null) {
                                shownDialog.show();
                            }
                        }
                    }
                    ((ActivityConnectionTypeBinding) activity.getBinding()).llLoadingAds.setVisibility(8);
                    // Whether or not the dialog appears, loading and progress are cleared and the
                    // connection state is reset.
                    activity.hideProgress();
                    activity.resetConnectionState();
                }
                return unit;
            }
            // Cases 1 to 3 are the three mode buttons; each logs its click, then case 1 selects
            // mode true, case 2 selects mode false and case 3 starts direct mirroring.
            case 1: {
                View view = (View) obj;
                int classId = ConnectionTypeActivity.CLASS_ID;
                Intrinsics.checkNotNullParameter(view, "it");
                if (Analytics.instance == null) {
                    Analytics.instance = new Analytics(2);
                }
                Analytics tracker = Analytics.instance;
                Intrinsics.checkNotNull(tracker);
                tracker.logEvent("MirrorScr_Browser_Clicked");
                activity.selectMirrorMode(true);
                return unit;
            }
            case 2: {
                View view = (View) obj;
                int classId = ConnectionTypeActivity.CLASS_ID;
                Intrinsics.checkNotNullParameter(view, "it");
                if (Analytics.instance == null) {
                    Analytics.instance = new Analytics(2);
                }
                Analytics tracker = Analytics.instance;
                Intrinsics.checkNotNull(tracker);
                tracker.logEvent("MirrorScr_Miracast_Clicked");
                activity.selectMirrorMode(false);
                return unit;
            }
            case 3: {
                View view = (View) obj;
                int classId = ConnectionTypeActivity.CLASS_ID;
                Intrinsics.checkNotNullParameter(view, "it");
                if (Analytics.instance == null) {
                    Analytics.instance = new Analytics(2);
                }
                Analytics tracker = Analytics.instance;
                Intrinsics.checkNotNull(tracker);
                tracker.logEvent("MirrorScr_Direct_Clicked");
                activity.startDirectMirror();
                return unit;
            }
            // Runs on each ad-loading progress tick; nothing happens once the activity is inactive
            // or the ad loader reports loaded.
            case 4: {
                int progress = (Integer) obj;
                int classId = ConnectionTypeActivity.CLASS_ID;
                if (activity.isActive() && !activity.getAdLoader().loaded) {
                    activity.getAdLoader().delay = 35L;
                    if (PurchaseManager.isPurchased()) {
                        activity.proceedAfterAd();
                    } else {
                        ((ActivityConnectionTypeBinding) activity.getBinding()).llLoadingAds.setVisibility(0);
                        ((ActivityConnectionTypeBinding) activity.getBinding()).loadingAdsContent.setVisibility(0);
                        // Below 99 the tick waits: a ready ad is shown, a failed ad sets adFailed
                        // and continues, and an ad still loading leaves everything for the next
                        // tick. From 99 on, a ready ad is shown and any other state continues
                        // without waiting.
                        if (progress < 99) {
                            if (activity.getInterstitial().isReady()) {
                                InterstitialController interstitial = activity.getInterstitial();
                                // While paused, a ready ad is neither loaded nor shown, so a later
                                // tick tries again.
                                if (!activity.isPaused) {
                                    activity.getAdLoader().load();
                                    // A refused show does not block the flow; it continues
                                    // straight on.
                                    if (!interstitial.show()) {
                                        int innerClassId = ConnectionTypeActivity.CLASS_ID;
                                        activity.proceedAfterAd();
                                    }
                                }
                            } else if (activity.getInterstitial().hasFailed()) {
                                activity.adFailed = true;
                                activity.proceedAfterAd();
                            }
                        } else if (activity.getInterstitial().isReady()) {
                            InterstitialController interstitial = activity.getInterstitial();
                            if (!activity.isPaused) {
                                activity.getAdLoader().load();
                                if (!interstitial.show()) {
                                    int innerClassId = ConnectionTypeActivity.CLASS_ID;
                                    activity.proceedAfterAd();
                                }
                            }
                        } else {
                            activity.proceedAfterAd();
                        }
                    }
                }
                return unit;
            }
            // A null result posts UI task 1; a real ad replaces any previous holder, destroying
            // the old one first so only one holder is kept.
            case 5: {
                LoadedAd loadedAd = (LoadedAd) obj;
                int classId = ConnectionTypeActivity.CLASS_ID;
                if (activity.isActive()) {
                    if (loadedAd == null) {
                        activity.runOnUiThread(new ConnectionTypeUiTask(activity, 1));
                    } else {
                        ConnectionTypeActivity.hideLoadingAds(activity);
                        AdViewHolder oldHolder = activity.adViewHolder;
                        if (oldHolder != null) {
                            oldHolder.destroy();
                        }
                        AdViewHolder holder = new AdViewHolder(activity);
                        // Task 21 and handler case 7 are handed to showAd as its follow-ups; case
                        // 7 then clears loading and shows an error toast when given true.
                        AdLoader2.showAd(activity, loadedAd, holder, new ConnectionTypeTask(activity, 21), new ConnectionTypeHandler(activity, 7));
                        activity.adViewHolder = holder;
                    }
                }
                return unit;
            }
            // Adds the activity's local class name under the PREFS_IAP_PURCHASED key to the intent
            // about to be launched.
            case 6: {
                Intent intent = (Intent) obj;
                int classId = ConnectionTypeActivity.CLASS_ID;
                Intrinsics.checkNotNullParameter(intent, "$this$launchActivity");
                intent.putExtra("PREFS_IAP_PURCHASED", activity.getLocalClassName());
                return unit;
            }
            // Final step after an ad: loading, progress and connection state are always cleared,
            // and the connection error toast appears only when true is passed.
            case 7: {
                boolean failed = (Boolean) obj;
                int classId = ConnectionTypeActivity.CLASS_ID;
                View loadingAds = ((ActivityConnectionTypeBinding) activity.getBinding()).llLoadingAds;
                Intrinsics.checkNotNullExpressionValue(loadingAds, "llLoadingAds");
                loadingAds.setVisibility(8);
                activity.hideProgress();
                activity.resetConnectionState();
                if (failed) {
                    activity.showToast(activity.getString(R.string.connection_error), false);
                }
                return unit;
            }
            // True starts mirroring at once; false asks for the permission, with case 11 as the
            // callback.
            case 8:
                if ((Boolean) obj) {
                    int classId = ConnectionTypeActivity.CLASS_ID;
                    activity.startMirroring(false);
                } else {
                    int classId = ConnectionTypeActivity.CLASS_ID;
                    NetworkChecker permissionHelper = activity.getPermissionHelper();
                    ConnectionTypeHandler callback = new ConnectionTypeHandler(activity, 11);
                    // getClass() only forces a null check on the helper, since requestPermission
                    // is static.
                    permissionHelper.getClass();
                    NetworkChecker.requestPermission(activity, callback);
                }
                return unit;
            // Same pattern as case 8, but a grant calls onPermissionGranted and the retry callback
            // is the default branch.
            case 9: {
                boolean granted = (Boolean) obj;
                int classId = ConnectionTypeActivity.CLASS_ID;
                if (granted) {
                    activity.onPermissionGranted();
                } else {
                    NetworkChecker permissionHelper = activity.getPermissionHelper();
                    ConnectionTypeHandler callback = new ConnectionTypeHandler(activity, 12);
                    permissionHelper.getClass();
                    NetworkChecker.requestPermission(activity, callback);
                }
                return unit;
            }
            // Result of a device connection attempt, acted on only while the activity is active.
            case 10: {
                Boolean connected = (Boolean) obj;
                int classId = ConnectionTypeActivity.CLASS_ID;
                if (activity.isActive()) {
                    // Only an explicit false counts as failure: null is treated like true, and the
                    // activity must also report isConnected. Example: null with isConnected true
                    // connects and starts mirroring.
                    if (!Intrinsics.areEqual(connected, Boolean.FALSE) && activity.isConnected()) {
                        ConnectionTypeActivity.hideLoadingAds(activity);
                        Handler handler = CastManager.handler;
                        CastManager.connect(activity.getDevice());
                        activity.startMirroring(false);
                    } else {
                        // On failure the screen is reset and the connect dialog is offered.
                        activity.hideProgress();
                        activity.resetConnectionState();
                        DialogHelper.showConnectDialog(activity);
                    }
                }
                return unit;
            }
            // Cases 11 and default are permission callbacks; both move the answer onto the UI
            // thread through ConnectionResultTask, with flag 0 here and 1 in default.
            case 11: {
                boolean granted = (Boolean) obj;
                int classId = ConnectionTypeActivity.CLASS_ID;
                activity.runOnUiThread(new ConnectionResultTask(granted, activity, 0));
                return unit;
            }
            default: {
                boolean granted = (Boolean) obj;
                int classId = ConnectionTypeActivity.CLASS_ID;
                activity.runOnUiThread(new ConnectionResultTask(granted, activity, 1));
                return unit;
            }
        }
    }
}
