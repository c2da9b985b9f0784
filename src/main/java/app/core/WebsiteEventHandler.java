/*
 * Drives WebsiteActivity's casting and ad flow from callback results, each branch casting the
 * argument to the type that action expects. Action 0 takes a device handle and starts a
 * connection, passing a new handler with action 1 as the completion callback; action 1 resets the
 * loading UI and stops casting. Action 2 decides from a progress value whether to show an
 * interstitial or finish, while actions 4 and 5 lazily create guide dialogs kept in the activity's
 * fields and show them. Action 3 refreshes the tab count, and any other code posts work to the UI
 * thread.
 */
package app.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.screen.webview.website.WebsiteActivity;
import com.obrinex.screenmirroring.casttotv.miracast.service.CastWebService;

import kotlin.Unit;

/**
 * The action chosen at construction selects which callback this handles. Every branch returns
 * Unit.INSTANCE.
 */
public final class WebsiteEventHandler implements Applier {
    /**
     * Values 0 to 5 have their own branches; any other value reaches the default branch, which
     * expects a Boolean.
     */
    public final int action;
    public final WebsiteActivity activity;

    public WebsiteEventHandler(WebsiteActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override // app.core.Applier
    public final Object apply(Object obj) {
        switch (this.action) {
            case 0:
                DeviceHandle errorMetadata = (DeviceHandle) obj;
                WebsiteActivity this$0 = this.activity;
                if (this$0.isActivityAlive()) {
                    // A null handle means there is no device, so the activity's runnable 0 is
                    // posted to the UI thread instead of connecting.
                    if (errorMetadata == null) {
                        this$0.runOnUiThread(new ActivityRunnables(this$0, 0));
                    } else {
                        WebsiteActivity.startCastWithDelay(this$0);
                        // The old connector is released before a new one replaces it, so
                        // pollingTimer holds one connector at a time.
                        DeviceConnector2 pollingTimer = this$0.pollingTimer;
                        if (pollingTimer != null) {
                            pollingTimer.release();
                        }
                        DeviceConnector2 deviceConnector2 = new DeviceConnector2(this$0);
                        AdLoader2.connect(this$0, errorMetadata, deviceConnector2, new WebsiteActionHandler(this$0, 6), new WebsiteEventHandler(this$0, 1));
                        this$0.pollingTimer = deviceConnector2;
                    }
                }
                return Unit.INSTANCE;
            case 1:
                boolean showError = ((Boolean) obj).booleanValue();
                WebsiteActivity this$02 = this.activity;
                View llLoadingAds = ((ActivityWebsiteBinding) this$02.getBinding()).llLoadingAds;
                // Hides the loading view and shows the action text again; the error toast appears
                // only when the argument is true.
                llLoadingAds.setVisibility(View.GONE);
                View txtActionAds = ((ActivityWebsiteBinding) this$02.getBinding()).txtActionAds;
                txtActionAds.setVisibility(View.VISIBLE);
                this$02.cancelCastJob();
                AppUiHelper.onCastStopped(this$02);
                this$02.updateCastIcon();
                if (showError) {
                    this$02.showToast(this$02.getString(R.string.connection_error), false);
                }
                return Unit.INSTANCE;
            case 2:
                int intValue = ((Integer) obj).intValue();
                WebsiteActivity this$03 = this.activity;
                if (this$03.isActivityAlive() && !this$03.getMediaHelper().finished) {
                    this$03.getMediaHelper().timeout = 30L;
                    // Purchased users skip the ad and finish at once.
                    if (BaseCastActivity.isPurchased()) {
                        this$03.dismissAdsAndFinish();
                    } else {
                        ((ActivityWebsiteBinding) this$03.getBinding()).llLoadingAds.setVisibility(0);
                        // Below 99 the code waits: if the ad is neither loaded nor failed nothing
                        // happens and a later call decides. At 99 or more a missing ad ends the
                        // wait, so 50 with the ad still loading leaves the loading view up, while
                        // 99 with no ad calls dismissAdsAndFinish.
                        if (intValue < 99) {
                            if (this$03.getInterstitialAdLoader().isLoaded()) {
                                InterstitialAdLoader connectingHelper = this$03.getInterstitialAdLoader();
                                // While paused nothing is shown or finished; if showAd returns
                                // false the flow falls back to dismissAdsAndFinish.
                                if (!this$03.isPaused) {
                                    this$03.getMediaHelper().cancel();
                                    if (!connectingHelper.showAd()) {
                                        this$03.dismissAdsAndFinish();
                                    }
                                }
                            } else if (this$03.getInterstitialAdLoader().isFailed()) {
                                // isResumed is set only on the failed-ad path before finishing.
                                this$03.isResumed = true;
                                this$03.dismissAdsAndFinish();
                            }
                        } else if (this$03.getInterstitialAdLoader().isLoaded()) {
                            InterstitialAdLoader connectingHelper2 = this$03.getInterstitialAdLoader();
                            if (!this$03.isPaused) {
                                this$03.getMediaHelper().cancel();
                                if (!connectingHelper2.showAd()) {
                                    this$03.dismissAdsAndFinish();
                                }
                            }
                        } else {
                            this$03.dismissAdsAndFinish();
                        }
                    }
                }
                return Unit.INSTANCE;
            case 3:
                WebsiteActivity this$04 = this.activity;
                this$04.updateTabCount();
                AppUiHelper.onTabsCleared(this$04);
                return Unit.INSTANCE;
            case 4:
                // True calls onRequestGranted; false branches on network availability between
                // guide dialog kind 1 and kind 2.
                if (((Boolean) obj).booleanValue()) {
                    AppUiHelper.onRequestGranted(this.activity);
                } else {
                    this.activity.getPermissionHelper().getClass();
                    if (NetworkChecker.isAvailable(this.activity)) {
                        Dialog dialog = this.activity.interstitialAd;
                        // Each dialog is created once and reused, a dialog already showing is not
                        // shown again, and it is shown only while the activity is alive.
                        if (dialog == null || !dialog.isShowing()) {
                            if (this.activity.interstitialAd == null) {
                                MirrorGuideDialog mirrorGuideDialog = new MirrorGuideDialog(this.activity, 1);
                                this.activity.interstitialAd = mirrorGuideDialog;
                                mirrorGuideDialog.primaryAction = new WebsiteActionHandler(this.activity, 20);
                                mirrorGuideDialog.secondaryAction = new WebsiteActionHandler(this.activity, 21);
                                mirrorGuideDialog.setOnDismissListener(new DismissListener(this.activity, 2));
                            }
                            // adFlag is cleared whether or not the dialog ends up shown.
                            this.activity.adFlag = false;
                            if (this.activity.isActivityAlive()) {
                                Dialog dialog5 = this.activity.interstitialAd;
                                if (dialog5 != null) {
                                    dialog5.show();
                                }
                            }
                        }
                    } else {
                        // Without a network the cast is cancelled before the kind 2 guide dialog
                        // is shown.
                        this.activity.cancelCastJob();
                        AppUiHelper.onCastStopped(this.activity);
                        Dialog dialog6 = this.activity.rewardedAd;
                        if (dialog6 == null || !dialog6.isShowing()) {
                            if (this.activity.rewardedAd == null) {
                                MirrorGuideDialog mirrorGuideDialog2 = new MirrorGuideDialog(this.activity, 2);
                                this.activity.rewardedAd = mirrorGuideDialog2;
                                mirrorGuideDialog2.primaryAction = new WebsiteActionHandler(this.activity, 22);
                                mirrorGuideDialog2.secondaryAction = new WebsiteActionHandler(this.activity, 23);
                            }
                            if (this.activity.isActivityAlive()) {
                                Dialog dialog9 = this.activity.rewardedAd;
                                if (dialog9 != null) {
                                    dialog9.show();
                                }
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            case 5:
                ActivityResultInfo activityResultInfo = (ActivityResultInfo) obj;
                WebsiteActivity this$05 = this.activity;
                this$05.adController = activityResultInfo;
                // Any other result cancels casting and shows the guide dialog instead.
                if (activityResultInfo.resultCode == Activity.RESULT_OK) {
                    WebsiteActivity.startCastWithDelay(this$05);
                    // The foreground service is started only when not already running, with extras
                    // marking it as not yet streaming.
                    if (!CastUtils.isCastServiceRunning(this$05)) {
                        Intent intent = new Intent(this$05, CastWebService.class);
                        intent.putExtra("NOTIFICATION_TITLE", this$05.getString(R.string.app_name));
                        intent.putExtra("NOTIFICATION_CONTENT", this$05.getString(R.string.ready_to_stream));
                        intent.putExtra("IS_STREAMING", false);
                        this$05.startForegroundService(intent);
                    }
                    long currentTimeMillis = System.currentTimeMillis();
                    long startTime = PrefsStore.getLong("TIME_START_DIRECT_MIRROR");
                    // With AirPlay active the delay is 100 ms; otherwise it is 500 when more than
                    // 1500 ms have passed since TIME_START_DIRECT_MIRROR, else 1500 minus the
                    // elapsed time, so 300 ms elapsed gives 1200.
                    int delayMs = AirPlayCheck.isActive() ? 100 : currentTimeMillis - startTime > 1500 ? 500 : 1500 - ((int) (currentTimeMillis - startTime));
                    ((ActivityWebsiteBinding) this$05.getBinding()).llLoadingAds.setVisibility(View.VISIBLE);
                    ((ActivityWebsiteBinding) this$05.getBinding()).txtActionAds.setVisibility(View.GONE);
                    // Unless AirPlay is active the delay is floored at 1000 ms, so 500 becomes
                    // 1000 while 1200 stays.
                    this$05.runDelayed(AirPlayCheck.isActive() || delayMs >= 1000 ? delayMs : 1000L, new WebsiteActionHandler(this$05, 15));
                } else {
                    this$05.cancelCastJob();
                    AppUiHelper.onCastStopped(this$05);
                    Dialog dialog10 = this$05.nativeAd;
                    if (dialog10 == null || !dialog10.isShowing()) {
                        // The kind 0 guide dialog is built once into nativeAd and then reused on
                        // later failures.
                        if (this$05.nativeAd == null) {
                            MirrorGuideDialog mirrorGuideDialog3 = new MirrorGuideDialog(this$05, 0);
                            this$05.nativeAd = mirrorGuideDialog3;
                            mirrorGuideDialog3.primaryAction = new WebsiteActionHandler(this$05, 16);
                            mirrorGuideDialog3.secondaryAction = new WebsiteActionHandler(this$05, 17);
                        }
                        if (this$05.isActivityAlive()) {
                            Dialog dialog13 = this$05.nativeAd;
                            if (dialog13 != null) {
                                dialog13.show();
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            default:
                boolean booleanValue2 = ((Boolean) obj).booleanValue();
                WebsiteActivity this$06 = this.activity;
                // The boolean is handed to ActionRunnable, which runs on the UI thread.
                this$06.runOnUiThread(new ActionRunnable(booleanValue2, this$06));
                return Unit.INSTANCE;
        }
    }
}
