/*
 * Carries out one settings-screen action per instance: the kind number fixed at construction picks
 * a branch of invoke, which acts on the stored SettingsActivity. Most branches open a screen, an
 * external page or an ad, and return Unit. Kind 0 instead returns a new UmpConsentManager. Some
 * branches build further handlers of this class, so actions chain: kind 10 schedules kind 6 after
 * a delay, and kind 13 hands kinds 8, 9 and 11 to the connect dialog it creates.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.Html;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.FragmentSettingBinding;

import com.obrinex.ads.listapp.ListAppAd;
import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.screen.about_us.AboutUsActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.ai_chat.AiChatActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.settings.SettingsActivity;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.text.StringsKt;

public final class SettingsActionHandler implements Function0 {
    public final int kind;
    public final SettingsActivity settings;

    public SettingsActionHandler(SettingsActivity settingsActivity, int kind) {
        this.kind = kind;
        this.settings = settingsActivity;
    }

    @Override
    public final Object invoke() {
        final SettingsActivity settingsActivity = this.settings;
        Unit unit = Unit.INSTANCE;
        // Kinds 0 to 16 have their own branches; every other value, including negatives, falls to
        // the share branch.
        switch (this.kind) {
            case 0: {
                int initialPage = SettingsActivity.INITIAL_PAGE;
                // The only branch whose result is a new object rather than Unit; each call builds
                // a separate consent manager.
                return new UmpConsentManager(settingsActivity);
            }
            case 1: {
                int initialPage = SettingsActivity.INITIAL_PAGE;
                // The shared analytics instance is created on first use and reused by the FAQ,
                // policy, feedback and share branches.
                if (Analytics.secondaryInstance == null) {
                    Analytics.secondaryInstance = new Analytics(2);
                }
                Analytics secondaryInstance = Analytics.secondaryInstance;
                secondaryInstance.logEvent("SettingScr_FAQ_Clicked");
                Intent intent = new Intent(settingsActivity, AiChatActivity.class);
                intent.putExtra("EXTRA_ACTIVE_SCREEN", "Setting");
                settingsActivity.startActivity(intent, null);
                return unit;
            }
            case 2: {
                // The ad builder is configured once and kept on the activity, so later taps reuse
                // it. The ad config is still replaced, and a new ad is built and shown, on every
                // call.
                if (settingsActivity.getAdHolder() == null) {
                    ListAppAd.Builder builder = new ListAppAd.Builder(settingsActivity);
                    builder.setAppId("YOUR_LIST_APP_ID");
                    builder.setPrimaryColor("#FFFFFF");
                    builder.setTextColor("#262626");
                    builder.setButtonColor("#4450FF");
                    builder.setDividerColor("#29262626");
                    builder.setSecondaryTextColor("#262626");
                    builder.setBackgroundColor("#262626");
                    builder.setDescriptionColor("#99262626");
                    builder.setListener(new ListScrollCallback(0, settingsActivity));
                    settingsActivity.setAdHolder(builder);
                }
                ListAppAd.Builder adHolder = settingsActivity.getAdHolder();
                if (adHolder != null) {
                    adHolder.setAdConfig(new AdsInfoCallback(settingsActivity, 1));
                }
                ListAppAd.Builder currentHolder = settingsActivity.getAdHolder();
                if (currentHolder != null) {
                    currentHolder.build().showAd(settingsActivity);
                }
                return unit;
            }
            case 3: {
                int initialPage = SettingsActivity.INITIAL_PAGE;
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.castapp"));
                // Checking for a handler first avoids the exception startActivity throws when
                // nothing can open the link; the toast covers that case.
                if (intent.resolveActivity(settingsActivity.getPackageManager()) != null) {
                    settingsActivity.startActivity(intent);
                    return unit;
                }
                settingsActivity.showToast(settingsActivity.getString(R.string.not_browser));
                return unit;
            }
            case 4: {
                // Reading the lazy value creates the consent manager on first access, then asks it
                // to refresh consent for this activity.
                int initialPage = SettingsActivity.INITIAL_PAGE;
                ((UmpConsentManager) settingsActivity.getDeferredAction().getValue()).requestConsentUpdate(settingsActivity);
                return unit;
            }
            case 5: {
                int initialPage = SettingsActivity.INITIAL_PAGE;
                NavigationAction navigationAction = new NavigationAction(19);
                Intent intent = new Intent(settingsActivity, AboutUsActivity.class);
                navigationAction.apply(intent);
                settingsActivity.startActivity(intent, null);
                return unit;
            }
            case 6: {
                int initialPage = SettingsActivity.INITIAL_PAGE;
                // Runs only while the activity is alive, because kind 10 reaches this branch after
                // a delay and the screen may have closed by then.
                if (settingsActivity.isActivityAlive()) {
                    AdFetcher.Builder builder = new AdFetcher.Builder(settingsActivity);
                    builder.setAdId("YOUR_AD_ID");
                    builder.setRetryCount(5);
                    builder.addIcon();
                    builder.addHeadline();
                    builder.addTotalDownloads();
                    builder.addAppSize();
                    builder.addAppRating();
                    builder.setClient(new AdCloseCallback(0, settingsActivity));
                    builder.build().loadAd();
                    ((FragmentSettingBinding) settingsActivity.getBinding()).listAppLite.setInfoAdsCallback(new SettingsAction(settingsActivity, 0));
                }
                return unit;
            }
            case 7: {
                int initialPage = SettingsActivity.INITIAL_PAGE;
                settingsActivity.updateCastIcon();
                return unit;
            }
            case 8: {
                int initialPage = SettingsActivity.INITIAL_PAGE;
                // Used as the connect dialog's retryJob, set in kind 13.
                settingsActivity.getThreadHelper().restart();
                return unit;
            }
            case 9: {
                int initialPage = SettingsActivity.INITIAL_PAGE;
                // Used as the connect dialog's timeoutJob.
                settingsActivity.disconnectAll();
                return unit;
            }
            case 10: {
                int initialPage = SettingsActivity.INITIAL_PAGE;
                // Screen setup runs in order. It loads the consent form and shows the cmp view
                // only when the consent status is 3. It then writes the version label and, when
                // isPurchased is false, schedules kind 6 after 500 ms to load the ad.
                Lazy deferredAction = settingsActivity.getDeferredAction();
                ((UmpConsentManager) deferredAction.getValue()).loadConsentForm(settingsActivity);
                View view = ((FragmentSettingBinding) settingsActivity.getBinding()).cmp;
                view.setVisibility(((UmpConsentManager) deferredAction.getValue()).getConsentInformation().getConsentStatus() == 3 ? 0 : 8);
                // The version number is coloured with an inline font tag, so the text is parsed as
                // HTML before it is set.
                String stringPlus = settingsActivity.getString(R.string.version) + " <font color='#4450FF'>3.1.3</font>";
                ((FragmentSettingBinding) settingsActivity.getBinding()).txtVersion.setText(Html.fromHtml(stringPlus, 63));
                if (settingsActivity.isActivityAlive() && !BaseCastActivity.isPurchased()) {
                    settingsActivity.runDelayed(500L, new SettingsActionHandler(settingsActivity, 6));
                }
                return unit;
            }
            case 11: {
                int initialPage = SettingsActivity.INITIAL_PAGE;
                // Used as dismissJob: forgetting the dialog lets the next kind 13 call build a new
                // one.
                settingsActivity.connectDialog = null;
                return unit;
            }
            case 12: {
                int initialPage = SettingsActivity.INITIAL_PAGE;
                // Goes through the dispatcher so any registered back callbacks run before the
                // default back handling.
                settingsActivity.getOnBackPressedDispatcher().onBackPressed();
                return unit;
            }
            case 13: {
                int initialPage = SettingsActivity.INITIAL_PAGE;
                // A dialog is built only when none exists or the existing one reports not ready;
                // otherwise the tap does nothing.
                CastDialogFragment existingDialog = settingsActivity.connectDialog;
                if (existingDialog == null || !existingDialog.isDialogReady()) {
                    CastDialogFragment newDialog = new CastDialogFragment();
                    settingsActivity.connectDialog = newDialog;
                    newDialog.retryJob = new SettingsActionHandler(settingsActivity, 8);
                    newDialog.timeoutJob = new SettingsActionHandler(settingsActivity, 9);
                    newDialog.dismissJob = new SettingsActionHandler(settingsActivity, 11);
                    newDialog.connectDialogJob = new DismissCallback(0);
                    // The new dialog is shown only if the activity is alive, the dialog still
                    // reports not ready and no paywall dialog is showing. In every other case the
                    // reference is dropped at the end, so the next tap starts over. For example,
                    // with the paywall visible, connectDialog becomes null and nothing is shown.
                    if (settingsActivity.isActivityAlive()) {
                        CastDialogFragment currentDialog = settingsActivity.connectDialog;
                        if (currentDialog == null || !currentDialog.isDialogReady()) {
                            Dialog dialog = settingsActivity.getPaywallDialog();
                            if (dialog == null || !dialog.isShowing()) {
                                CastDialogFragment dialogToShow = settingsActivity.connectDialog;
                                if (dialogToShow != null) {
                                    FragmentManager supportFragmentManager = settingsActivity.getSupportFragmentManager();
                                    dialogToShow.showScanDialog(supportFragmentManager, null);
                                }
                                return unit;
                            }
                        }
                    }
                    settingsActivity.connectDialog = null;
                }
                return unit;
            }
            case 14: {
                int initialPage = SettingsActivity.INITIAL_PAGE;
                // Prefers an installed social app, checking the main package before the lite one.
                // The main app gets the page URI only when its versionCode reaches the threshold,
                // and the web-modal form otherwise. With neither installed, the plain web address
                // opens in whatever handles it.
                try {
                    String pageUrl = "https://www.facebook.com/profile.php?id=100000000000001";
                    Intent intent = new Intent("android.intent.action.VIEW");
                    PackageManager packageManager = settingsActivity.getPackageManager();
                    if (packageManager != null) {
                        if (packageManager.getLaunchIntentForPackage("com.facebook.katana") != null) {
                            intent.setPackage("com.facebook.katana");
                            pageUrl = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode >= 3002850 ? "fb://page/100000000000002" : "fb://facewebmodal/f?href=https://www.facebook.com/profile.php?id=100000000000001";
                        } else if (packageManager.getLaunchIntentForPackage("com.facebook.lite") != null) {
                            intent.setPackage("com.facebook.lite");
                            pageUrl = "fb://page/100000000000002";
                        }
                    }
                    intent.setData(Uri.parse(pageUrl));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    settingsActivity.startActivity(intent);
                    return unit;
                } catch (Exception e) {
                    settingsActivity.showToast(settingsActivity.getString(R.string.not_browser));
                    return unit;
                }
            }
            case 15: {
                int initialPage = SettingsActivity.INITIAL_PAGE;
                if (Analytics.secondaryInstance == null) {
                    Analytics.secondaryInstance = new Analytics(2);
                }
                Analytics secondaryInstance = Analytics.secondaryInstance;
                secondaryInstance.logEvent("SettingScr_Policy_Clicked");
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse("https://policy.example/privacy-policy"));
                if (intent.resolveActivity(settingsActivity.getPackageManager()) != null) {
                    settingsActivity.startActivity(intent);
                    return unit;
                }
                settingsActivity.showToast(settingsActivity.getString(R.string.not_browser));
                return unit;
            }
            case 16: {
                int initialPage = SettingsActivity.INITIAL_PAGE;
                if (Analytics.secondaryInstance == null) {
                    Analytics.secondaryInstance = new Analytics(2);
                }
                Analytics secondaryInstance = Analytics.secondaryInstance;
                secondaryInstance.logEvent("SettingScr_Feedback_Clicked");
                NetworkHelper networkTool = settingsActivity.getNetworkTool();
                String string = settingsActivity.getString(R.string.feedback);
                networkTool.getClass();
                FileUtils.INSTANCE.sendFeedbackEmail(settingsActivity, string);
                return unit;
            }
            default: {
                int initialPage = SettingsActivity.INITIAL_PAGE;
                if (Analytics.secondaryInstance == null) {
                    Analytics.secondaryInstance = new Analytics(2);
                }
                Analytics secondaryInstance = Analytics.secondaryInstance;
                secondaryInstance.logEvent("SettingScr_Share_Clicked");
                // Shares the store link as plain text through a system chooser, with the app name
                // as subject. An exception from starting it is caught, so a failed share has no
                // visible effect.
                try {
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.SUBJECT", settingsActivity.getString(R.string.app_name));
                    // trimIndent strips the surrounding newlines and indentation, leaving just the
                    // link as the text.
                    intent.putExtra("android.intent.extra.TEXT", StringsKt.trimIndent("\n                https://play.google.com/store/apps/details?id=com.example.castapp\n                "));
                    settingsActivity.startActivity(Intent.createChooser(intent, "Choose one"));
                } catch (Exception e) {
                    e.toString();
                }
                return unit;
            }
        }
    }
}
