/*
 * Handles the system back press for many screens in one class; the int type chosen at construction
 * selects which host activity it casts to and how it behaves. Several branches first log an
 * analytics event, creating the shared secondary Analytics instance on first use. Branches that
 * want default back behavior disable this callback, call the host's dispatcher and then enable it
 * again, so the press is passed on once instead of coming back here. Other branches finish the
 * activity, show a dialog or move within the screen.
 */
package app.core;

import androidx.activity.OnBackPressedCallback;

import android.app.Dialog;
import android.webkit.WebView;

import com.obrinex.ads.listapp.EcoListAppActivity;
import com.obrinex.ads.reward.EcoRewardActivity;
import com.obrinex.ads.rewardinterstitial.EcoRewardInterstitialActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.ai_chat.AiChatActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.connection_type.ConnectionTypeActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.connection_type.TryMirrorActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.connection_type.WebMirrorOnboardingActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.BillActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.ConnectSuccessPaywallActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.iap.PaywallLimitFullActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.iptv.IptvActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.media_cast.MediaCastActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.music.LibraryMusicActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.video_image.LibraryMediaActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.webview.tabView.TabView;
import com.obrinex.screenmirroring.casttotv.miracast.screen.webview.website.WebsiteActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;

public final class BackPressCallback extends OnBackPressedCallback {

    public final BaseActivity host;
    /**
     * Must match the host's class; a wrong pairing fails with a ClassCastException on the first
     * back press.
     */
    public final int type;

    public BackPressCallback(BaseActivity host, int type) {
        // Enabled from the start, so it takes back presses as soon as it is registered.
        super(true);
        this.type = type;
        this.host = host;
    }

    @Override
    public void handleOnBackPressed() {
        // Type 0 is AI chat, 1 billing, 2 connect-success paywall, 3 connection type, 4 list app,
        // 5 reward, 6 reward interstitial, 7 IPTV, 8 media library, 9 music library, 10 media
        // cast, 11 limit paywall, 12 try mirror and 13 web mirror onboarding; any other value is
        // the website screen.
        switch (this.type) {
            case 0:
                AiChatActivity aiChatActivity = (AiChatActivity) this.host;
                Object aiFeedbackDialog$delegate = aiChatActivity.chatLazy;

                // Once feedback has been asked for, back acts normally. Before that, the first
                // press shows the rating dialog instead of leaving the screen.
                if (PrefsStore.getBoolean("PREF_HAS_AI_CHAT_FEEDBACK", false)) {
                    // Let the dispatcher handle the press without re-entering this callback.
                    setEnabled(false);
                    // Without disabling first, the dispatcher would call this still-enabled
                    // callback again and loop.
                    aiChatActivity.getOnBackPressedDispatcher().onBackPressed();
                    setEnabled(true);
                } else {
                    int state = AiChatActivity.DEFAULT_VALUE;
                    // Skipped while the dialog is already showing or the activity is finishing, so
                    // repeated presses do not stack dialogs.
                    if (!((ActionDialog) ((Lazy) aiFeedbackDialog$delegate).getValue()).isShowing() && !aiChatActivity.isFinishing()) {
                        if (Analytics.secondaryInstance == null) {
                            Analytics.secondaryInstance = new Analytics(2);
                        }
                        // checkNotNull throws only if the instance is still null, which the lines
                        // above rule out.
                        Analytics aiHelper = Analytics.secondaryInstance;
                        Intrinsics.checkNotNull(aiHelper);
                        aiHelper.logEvent("RateAIScr_Show");
                        // The flag is stored before the dialog shows, so the next back press
                        // leaves even if the user ignores the dialog.
                        PrefsStore.putBoolean("PREF_HAS_AI_CHAT_FEEDBACK", true);
                        ((ActionDialog) ((Lazy) aiFeedbackDialog$delegate).getValue()).positiveAction = new ActionListener3(0, aiChatActivity);
                        ((ActionDialog) ((Lazy) aiFeedbackDialog$delegate).getValue()).cancelAction = new ActionListener3(1, aiChatActivity);
                        ((ActionDialog) ((Lazy) aiFeedbackDialog$delegate).getValue()).show();
                    }
                }
                break;
            case 1:
                ((BillActivity) this.host).showAdsOrExit(false);
                break;
            case 2:
                ConnectSuccessPaywallActivity paywallActivity = (ConnectSuccessPaywallActivity) this.host;
                int paywallMode = ConnectSuccessPaywallActivity.DEFAULT_MODE;
                // Back is treated as a close, with the argument false.
                paywallActivity.onCloseClicked(false);
                break;
            case 3:
                if (Analytics.secondaryInstance == null) {
                    Analytics.secondaryInstance = new Analytics(2);
                }

                Analytics mirrorHelper = Analytics.secondaryInstance;
                Intrinsics.checkNotNull(mirrorHelper);
                mirrorHelper.logEvent("MirrorScr_Back_Clicked");
                ((ConnectionTypeActivity) this.host).finish();
                break;
            case 4:
                ((EcoListAppActivity) this.host).finish();
                break;
            case 5:
                EcoRewardActivity rewardActivity = (EcoRewardActivity) this.host;
                // When the flag is set, back simply finishes. Otherwise the ad web view and the
                // countdown are paused and the dialog is shown, with each step skipped if its
                // object is null.
                if (rewardActivity.rewardFlag) {
                    rewardActivity.finish();
                } else {
                    WebView rewardWebView = rewardActivity.webView;
                    if (rewardWebView != null) {
                        rewardWebView.onPause();
                    }

                    CountdownTimer rewardTimer = rewardActivity.countDownTimer;
                    if (rewardTimer != null) {
                        rewardTimer.pause();
                    }

                    Dialog rewardDialog = rewardActivity.adController;
                    if (rewardDialog != null) {
                        rewardDialog.show();
                    }
                }
                break;
            case 6:
                EcoRewardInterstitialActivity interstitialActivity = (EcoRewardInterstitialActivity) this.host;
                // Same pattern as type 5, keyed on closeEnabled instead.
                if (interstitialActivity.closeEnabled) {
                    interstitialActivity.finish();
                } else {
                    WebView interstitialWebView = interstitialActivity.webView;
                    if (interstitialWebView != null) {
                        interstitialWebView.onPause();
                    }

                    CountdownTimer interstitialTimer = interstitialActivity.countDownTimer;
                    if (interstitialTimer != null) {
                        interstitialTimer.pause();
                    }

                    Dialog interstitialDialog = interstitialActivity.adController;
                    if (interstitialDialog != null) {
                        interstitialDialog.show();
                    }
                }
                break;
            case 7:
                if (Analytics.secondaryInstance == null) {
                    Analytics.secondaryInstance = new Analytics(2);
                }

                Analytics iptvHelper = Analytics.secondaryInstance;
                Intrinsics.checkNotNull(iptvHelper);
                iptvHelper.logEvent("IPTVScr_Back_Clicked");
                IptvActivity iptvActivity = (IptvActivity) this.host;
                // The event is logged first, then default back runs through the dispatcher with
                // this callback switched off for that call.
                setEnabled(false);
                iptvActivity.getOnBackPressedDispatcher().onBackPressed();
                setEnabled(true);
                break;
            case 8:
                LibraryMediaActivity libraryMediaActivity = (LibraryMediaActivity) this.host;
                CastDialogFragment mediaConnectDialog = libraryMediaActivity.connectDialog;
                // Logs the connect-dialog back event only while the dialog exists and reports
                // ready; the activity finishes either way.
                if (mediaConnectDialog != null && mediaConnectDialog.isDialogReady()) {
                    if (Analytics.secondaryInstance == null) {
                        Analytics.secondaryInstance = new Analytics(2);
                    }

                    Analytics mediaHelper = Analytics.secondaryInstance;
                    Intrinsics.checkNotNull(mediaHelper);
                    mediaHelper.logEvent("ConnectDlg_BackSystem_Clicked");
                }

                libraryMediaActivity.finish();
                break;
            case 9:
                LibraryMusicActivity libraryMusicActivity = (LibraryMusicActivity) this.host;
                CastDialogFragment musicConnectDialog = libraryMusicActivity.connectDialog;
                // Same as type 8, for the music library.
                if (musicConnectDialog != null && musicConnectDialog.isDialogReady()) {
                    if (Analytics.secondaryInstance == null) {
                        Analytics.secondaryInstance = new Analytics(2);
                    }

                    Analytics musicHelper = Analytics.secondaryInstance;
                    Intrinsics.checkNotNull(musicHelper);
                    musicHelper.logEvent("ConnectDlg_BackSystem_Clicked");
                }

                libraryMusicActivity.finish();
                break;
            case 10:
                MediaCastActivity mediaCastActivity = (MediaCastActivity) this.host;
                SessionManager sessionManager = SessionManager.INSTANCE;
                // finishWithCastResult runs only if all five checks hold: a live session, casting
                // on, playback not ended, ads allowed and casting not stopped. Otherwise default
                // back runs.
                if (SessionManager.hasSession() && mediaCastActivity.isCasting && !mediaCastActivity.playbackEnded && mediaCastActivity.canShowAds() && !mediaCastActivity.isCastingStopped) {
                    mediaCastActivity.finishWithCastResult();
                } else {
                    setEnabled(false);
                    mediaCastActivity.getOnBackPressedDispatcher().onBackPressed();
                    // Re-enabled right away so later presses still reach this callback.
                    setEnabled(true);
                }
                break;
            case 11:
                ((PaywallLimitFullActivity) this.host).finish();
                break;
            case 12:
                if (Analytics.secondaryInstance == null) {
                    Analytics.secondaryInstance = new Analytics(2);
                }

                Analytics tutorialHelper = Analytics.secondaryInstance;
                Intrinsics.checkNotNull(tutorialHelper);
                tutorialHelper.logEvent("MiraTutorialScr_Back_Clicked");
                TryMirrorActivity tryMirrorActivity = (TryMirrorActivity) this.host;
                setEnabled(false);
                tryMirrorActivity.getOnBackPressedDispatcher().onBackPressed();
                setEnabled(true);
                break;
            case 13:
                WebMirrorOnboardingActivity onboardingActivity = (WebMirrorOnboardingActivity) this.host;
                int onboardingState = WebMirrorOnboardingActivity.CLASS_ID;
                // Back calls navigateNext rather than finishing.
                onboardingActivity.navigateNext();
                break;
            default:
                WebsiteActivity websiteActivity = (WebsiteActivity) this.host;
                // In order of priority: close an open tab overview, else go back in the current
                // tab's history, else show the cast dialog.
                if (websiteActivity.tabOverviewVisible) {
                    websiteActivity.hideTabOverview();
                } else {
                    TabView currentTab = websiteActivity.getTabManager().getCurrentTab();
                    if (currentTab != null && currentTab.getBinding().webView.canGoBack()) {
                        // The current tab is fetched again and null-checked before goBack.
                        TabView tab = websiteActivity.getTabManager().getCurrentTab();
                        if (tab != null) {
                            tab.goBack();
                        }
                    } else {
                        WebsiteActionHandler actionHandler = new WebsiteActionHandler(websiteActivity, 13);
                        websiteActivity.showCastDialog(actionHandler);
                    }
                }
        }

    }
}
