/*
 * Static helpers on MainActivity that route navigation, manage the cast connection dialog, update
 * bottom-navigation icons and check or request permissions. Most feature routes share one pattern.
 * In IAP mode, a purchase or an earned reward flag opens the target screen directly. Otherwise the
 * action id goes into mainActivity.pendingAction, and requestPendingAction is called. State passes
 * through MainActivity fields such as connectDialog, pendingAction and the per-feature reward
 * flags, and through PrefsStore keys.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import android.app.Dialog;
import android.content.Intent;
import android.view.Menu;
import android.view.View;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.discovery.DiscoveryManager;
import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.ScreenCastApplication;
import com.obrinex.screenmirroring.casttotv.miracast.screen.iptv.IptvActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.main.MainActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.webview.website.WebsiteActivity;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public abstract class CastNavigation {

    /**
     * Default-argument bridge: mask bit 1 forces skipIfIgnored false, bit 2 sets showWebBrowser
     * false, bit 4 sets rescan false, and bit 16 drops dismissAction; pendingConnect is always
     * null. With mask 6, skipIfIgnored and dismissAction are kept, while showWebBrowser and rescan
     * are false.
     */
    public static void showBottomSheetDialog$default(MainActivity mainActivity, boolean skipIfIgnored, Function0 dismissAction, int mask) {
        if ((mask & 1) != 0) {
            skipIfIgnored = false;
        }
        boolean showWebBrowser = (mask & 2) == 0;
        boolean rescan = (mask & 4) == 0;
        showBottomSheetDialog(mainActivity, skipIfIgnored, showWebBrowser, rescan, null, (mask & 16) != 0 ? null : dismissAction);
    }

    public static final void showBottomSheetDialog(MainActivity mainActivity, boolean skipIfIgnored, boolean showWebBrowser, boolean rescan, Function0 pendingConnect, Function0 dismissAction) {
        // A new dialog is built only when none exists or the existing one is not ready; otherwise
        // the only possible effect is a rescan at the end.
        CastDialogFragment castDialogFragment = mainActivity.connectDialog;
        if (castDialogFragment == null || !castDialogFragment.isDialogReady()) {
            CastDialogFragment castDialogFragment2 = new CastDialogFragment(showWebBrowser);
            mainActivity.connectDialog = castDialogFragment2;
            // All callbacks are attached before any guard returns, so whichever fragment stays in
            // connectDialog is fully wired.
            castDialogFragment2.retryJob = new MainActivityTask(mainActivity, 11);
            castDialogFragment2.timeoutJob = new MainActivityTask(mainActivity, 12);
            castDialogFragment2.pendingConnectJob = pendingConnect;
            castDialogFragment2.dismissJob2 = dismissAction;
            castDialogFragment2.dismissJob = new MainActivityTask(mainActivity, 13);
            castDialogFragment2.connectDialogJob = new MainActivityTask(mainActivity, 14);
            // The ignore flag suppresses exactly one showing and is reset to false; on this path
            // the unshown fragment stays in connectDialog.
            if (skipIfIgnored && PrefsStore.getBoolean("IS_IGNORE_BOTTOM_SHEET_ROUTER", false)) {
                PrefsStore.putBoolean("IS_IGNORE_BOTTOM_SHEET_ROUTER", false);
                return;
            }
            // Each guard below clears connectDialog before returning, so the next call builds a
            // fresh fragment.
            if (!mainActivity.canShowDialog()) {
                mainActivity.connectDialog = null;
                return;
            }
            CastDialogFragment castDialogFragment3 = mainActivity.connectDialog;
            if (castDialogFragment3 != null && castDialogFragment3.isDialogReady()) {
                mainActivity.connectDialog = null;
                return;
            }
            // A visible paywall dialog wins over the connection dialog.
            Dialog dialog = mainActivity.getPaywallDialog();
            if (dialog != null && dialog.isShowing()) {
                mainActivity.connectDialog = null;
                return;
            }
            CastDialogFragment castDialogFragment4 = mainActivity.connectDialog;
            if (castDialogFragment4 != null) {
                androidx.fragment.app.FragmentManager fragmentManager = mainActivity.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(fragmentManager, "getSupportFragmentManager(...)");
                // Shown through the support FragmentManager; with connectDialog set just above,
                // this branch is the one that normally runs.
                castDialogFragment4.showScanDialog(fragmentManager, null);
                return;
            }
            return;
        }
        // For an existing ready dialog, rescan restarts device scanning instead of creating a new
        // fragment.
        if (rescan) {
            CastDialogFragment castDialogFragment5 = mainActivity.connectDialog;
            if (castDialogFragment5 != null) {
                castDialogFragment5.startScanning(false);
            }
        }
    }

    /**
     * i is the selected tab. In TV mode without play allowed, only tabs 0 and 1 change icons, on
     * menu items 0 and 2. Otherwise tabs 0 to 2 update items 0 to 2, marking the matching one
     * selected. Any other value leaves the icons untouched.
     */
    public static final void updateBottomNavIcons(MainActivity mainActivity, int i) {
        if (mainActivity.isTvMode() && !mainActivity.isPlayAllowed()) {
            if (i != 0) {
                if (i == 1) {
                    // In this layout menu item 2 carries the remote icon, so tab 1 highlights item
                    // 2.
                    Menu menu = ((ActivityMainBinding) mainActivity.getBinding()).bottomNavigation.getMenu();
                    Intrinsics.checkNotNullExpressionValue(menu, "getMenu(...)");
                    menu.getItem(0).setIcon(R.drawable.ic_nav_home);
                    Menu menu2 = ((ActivityMainBinding) mainActivity.getBinding()).bottomNavigation.getMenu();
                    Intrinsics.checkNotNullExpressionValue(menu2, "getMenu(...)");
                    menu2.getItem(2).setIcon(R.drawable.ic_nav_remote_selected);
                    return;
                }
                return;
            }
            Menu menu3 = ((ActivityMainBinding) mainActivity.getBinding()).bottomNavigation.getMenu();
            Intrinsics.checkNotNullExpressionValue(menu3, "getMenu(...)");
            menu3.getItem(0).setIcon(R.drawable.ic_nav_home_selected);
            Menu menu4 = ((ActivityMainBinding) mainActivity.getBinding()).bottomNavigation.getMenu();
            Intrinsics.checkNotNullExpressionValue(menu4, "getMenu(...)");
            menu4.getItem(2).setIcon(R.drawable.ic_nav_remote);
            return;
        }
        if (i != 0) {
            if (i != 1) {
                if (i == 2) {
                    Menu menu5 = ((ActivityMainBinding) mainActivity.getBinding()).bottomNavigation.getMenu();
                    Intrinsics.checkNotNullExpressionValue(menu5, "getMenu(...)");
                    menu5.getItem(0).setIcon(R.drawable.ic_nav_home);
                    Menu menu6 = ((ActivityMainBinding) mainActivity.getBinding()).bottomNavigation.getMenu();
                    Intrinsics.checkNotNullExpressionValue(menu6, "getMenu(...)");
                    menu6.getItem(1).setIcon(R.drawable.ic_nav_remote);
                    Menu menu7 = ((ActivityMainBinding) mainActivity.getBinding()).bottomNavigation.getMenu();
                    Intrinsics.checkNotNullExpressionValue(menu7, "getMenu(...)");
                    menu7.getItem(2).setIcon(R.drawable.ic_nav_settings_selected);
                    return;
                }
                return;
            }
            Menu menu8 = ((ActivityMainBinding) mainActivity.getBinding()).bottomNavigation.getMenu();
            Intrinsics.checkNotNullExpressionValue(menu8, "getMenu(...)");
            menu8.getItem(0).setIcon(R.drawable.ic_nav_home);
            Menu menu9 = ((ActivityMainBinding) mainActivity.getBinding()).bottomNavigation.getMenu();
            Intrinsics.checkNotNullExpressionValue(menu9, "getMenu(...)");
            menu9.getItem(1).setIcon(R.drawable.ic_nav_remote_selected);
            Menu menu10 = ((ActivityMainBinding) mainActivity.getBinding()).bottomNavigation.getMenu();
            Intrinsics.checkNotNullExpressionValue(menu10, "getMenu(...)");
            menu10.getItem(2).setIcon(R.drawable.ic_nav_settings);
            return;
        }
        Menu menu11 = ((ActivityMainBinding) mainActivity.getBinding()).bottomNavigation.getMenu();
        Intrinsics.checkNotNullExpressionValue(menu11, "getMenu(...)");
        menu11.getItem(0).setIcon(R.drawable.ic_nav_home_selected);
        Menu menu12 = ((ActivityMainBinding) mainActivity.getBinding()).bottomNavigation.getMenu();
        Intrinsics.checkNotNullExpressionValue(menu12, "getMenu(...)");
        menu12.getItem(1).setIcon(R.drawable.ic_nav_remote);
        Menu menu13 = ((ActivityMainBinding) mainActivity.getBinding()).bottomNavigation.getMenu();
        Intrinsics.checkNotNullExpressionValue(menu13, "getMenu(...)");
        menu13.getItem(2).setIcon(R.drawable.ic_nav_settings);
    }

    /**
     * Same two steps that the non-IAP branches below write inline: store the action id, then ask
     * the activity to run it.
     */
    public static final void setPendingTabAndShow(MainActivity mainActivity, int i) {
        Intrinsics.checkNotNullParameter(mainActivity, "<this>");
        mainActivity.pendingAction = i;
        mainActivity.requestPendingAction();
    }

    /**
     * True when the helper's single main permission is not granted.
     */
    public static final boolean hasNoPermission(MainActivity mainActivity) {
        Intrinsics.checkNotNullParameter(mainActivity, "<this>");
        NetworkChecker permissionHelper = mainActivity.getPermissionHelper();
        String str = mainActivity.getPermissionHelper().permission;
        permissionHelper.getClass();
        return !NetworkChecker.isGranted(mainActivity, new String[]{str});
    }

    /**
     * z picks extraPermissions over permissions; the result is false only when every permission in
     * the chosen array is granted.
     */
    public static final boolean hasNoPermissions(MainActivity mainActivity, boolean z) {
        Intrinsics.checkNotNullParameter(mainActivity, "<this>");
        if (z) {
            NetworkChecker permissionHelper = mainActivity.getPermissionHelper();
            String[] strArr = mainActivity.getPermissionHelper().extraPermissions;
            permissionHelper.getClass();
            if (NetworkChecker.areGranted(mainActivity, (String[]) Arrays.copyOf(strArr, strArr.length))) {
                return false;
            }
        } else {
            NetworkChecker permissionHelper2 = mainActivity.getPermissionHelper();
            String[] strArr2 = mainActivity.getPermissionHelper().permissions;
            permissionHelper2.getClass();
            if (NetworkChecker.areGranted(mainActivity, (String[]) Arrays.copyOf(strArr2, strArr2.length))) {
                return false;
            }
        }
        return true;
    }

    // open the screen the user asked for before connecting
    public static final void openCastScreen(MainActivity mainActivity) {
        mainActivity.openPendingScreen(false);
    }

    // show the cast guide (the tutorial overlay) over the main screen, without a transition
    public static final void showCastGuide(MainActivity mainActivity) {
        mainActivity.startActivity(new android.content.Intent(mainActivity, com.obrinex.screenmirroring.casttotv.miracast.screen.trans_activity.TutorialActivity.class), null);
        mainActivity.overridePendingTransition(0, 0);
    }

    /**
     * A purchase goes straight to openConnectionType. Every unpurchased path ends in
     * goToNextScreen, and only the rewarded-connect case clears autoResume first.
     */
    public static final void navigateAfterAd(MainActivity mainActivity) {
        Intrinsics.checkNotNullParameter(mainActivity, "<this>");
        if (!BaseCastActivity.isPurchased()) {
            if (mainActivity.canShowAds()) {
                goToNextScreen(mainActivity);
                return;
            }
            ScreenCastApplication screenCastApplication = mainActivity.castApplication;
            NetworkAddressHelper appState;
            if (screenCastApplication != null && (appState = screenCastApplication.getAppConfig()) != null && appState.ready) {
                goToNextScreen(mainActivity);
                return;
            }
            if (!mainActivity.rewardEnabled || !mainActivity.connectRewarded) {
                goToNextScreen(mainActivity);
                return;
            } else {
                mainActivity.autoResume = false;
                // The rewarded-ad pause has no ad to show (the ads stand-in serves none), so the
                // flow goes on to the next screen.
                goToNextScreen(mainActivity);
                return;
            }
        }
        mainActivity.openConnectionType();
    }

    /**
     * Runs only in IAP mode. Without rewards it needs ads allowed and either a past cast success,
     * mirror use or a purchase. With rewards it needs the connected-rate flag and ads allowed.
     * Only then does the session manager show.
     */
    public static final void showIapRateIfEligible(MainActivity mainActivity) {
        if (mainActivity.isIapMode()) {
            if (!mainActivity.rewardEnabled) {
                // Either a COUNT_CAST_SUCCESS_5 value of 1 or more or the USED_MIRROR flag counts
                // as prior use.
                boolean usedBefore = PrefsStore.getInt(0, "COUNT_CAST_SUCCESS_5") > 0 || PrefsStore.getBoolean("USED_MIRROR", false);
                if (!mainActivity.canShowAds() || (!usedBefore && !BaseCastActivity.isPurchased())) {
                    return;
                }
            } else if (!PrefsStore.getBoolean("PREFS_IS_IAP_SHOW_RATE_PAY_CONNECTED", false) || !mainActivity.canShowAds()) {
                return;
            }
            mainActivity.getSessionManager().show();
        }
    }

    public static final void showRateAdIfEligible(MainActivity mainActivity) {
        // Non-IAP counterpart: it also stops once the PREFS_TIME_COUNT_ADS_INTER counter exceeds
        // 2, so a count of 3 skips the prompt.
        if (!mainActivity.isIapMode() && PrefsStore.getCounter("PREFS_TIME_COUNT_ADS_INTER") <= 2) {
            if (!mainActivity.rewardEnabled) {
                if ((PrefsStore.getInt(0, "COUNT_CAST_SUCCESS_5") <= 0 && !PrefsStore.getBoolean("USED_MIRROR", false)) || !mainActivity.canShowAds()) {
                    return;
                }
            } else if (!PrefsStore.getBoolean("PREFS_IS_IAA_SHOW_RATE_PAY_CONNECTED", false) || !mainActivity.canShowAds()) {
                return;
            }
            mainActivity.getSessionManager().show();
        }
    }

    /**
     * Adapts the MainActivityActions listener to a Kotlin function returning Unit, which
     * checkPermissions takes together with the single main permission.
     */
    public static final void requestPermission(MainActivity mainActivity) {
        Intrinsics.checkNotNullParameter(mainActivity, "<this>");
        MainActivityActions listener = new MainActivityActions(mainActivity, 5);
        mainActivity.checkPermissions(granted -> {
            listener.apply(granted);
            return kotlin.Unit.INSTANCE;
        }, mainActivity.getPermissionHelper().permission);
    }

    /**
     * Same adapter as above, but with a copy of the full permissions array passed as varargs.
     */
    public static final void requestAllPermissions(MainActivity mainActivity) {
        Intrinsics.checkNotNullParameter(mainActivity, "<this>");
        MainActivityActions listener = new MainActivityActions(mainActivity, 3);
        String[] permissions = mainActivity.getPermissionHelper().permissions;
        mainActivity.checkPermissions(granted -> {
            listener.apply(granted);
            return kotlin.Unit.INSTANCE;
        }, (String[]) Arrays.copyOf(permissions, permissions.length));
    }

    /**
     * Outside IAP mode the first-tab action is always queued. In IAP mode a purchase, or an
     * enabled and earned reward, opens the music library directly; any other case queues the
     * action.
     */
    public static final void goToFirstTab(MainActivity mainActivity) {
        Intrinsics.checkNotNullParameter(mainActivity, "<this>");
        int i = mainActivity.firstTabAction;
        if (!mainActivity.isIapMode()) {
            mainActivity.pendingAction = i;
            mainActivity.requestPendingAction();
        } else if (BaseCastActivity.isPurchased()) {
            mainActivity.openMusicLibrary(false);
        } else if (!mainActivity.rewardEnabled) {
            setPendingTabAndShow(mainActivity, i);
        } else if (!mainActivity.firstTabRewarded) {
            setPendingTabAndShow(mainActivity, i);
        } else {
            mainActivity.openMusicLibrary(false);
        }
    }

    /**
     * Only IAP mode with rewards enabled and connectRewarded set opens the connection-type screen;
     * every other combination queues connectAction.
     */
    public static final void goToNextScreen(MainActivity mainActivity) {
        Intrinsics.checkNotNullParameter(mainActivity, "<this>");
        int i = mainActivity.connectAction;
        if (mainActivity.isIapMode()) {
            if (mainActivity.rewardEnabled) {
                if (mainActivity.connectRewarded) {
                    mainActivity.openConnectionType();
                    return;
                } else {
                    mainActivity.pendingAction = i;
                    mainActivity.requestPendingAction();
                    return;
                }
            }
            mainActivity.pendingAction = i;
            mainActivity.requestPendingAction();
            return;
        }
        mainActivity.pendingAction = i;
        mainActivity.requestPendingAction();
    }

    /**
     * Same routing as goToFirstTab, using the second-tab action, reward flag and image library.
     */
    public static final void goToSecondTab(MainActivity mainActivity) {
        Intrinsics.checkNotNullParameter(mainActivity, "<this>");
        int i = mainActivity.secondTabAction;
        if (!mainActivity.isIapMode()) {
            mainActivity.pendingAction = i;
            mainActivity.requestPendingAction();
        } else if (BaseCastActivity.isPurchased()) {
            mainActivity.openImageLibrary(false);
        } else if (!mainActivity.rewardEnabled) {
            setPendingTabAndShow(mainActivity, i);
        } else if (!mainActivity.secondTabRewarded) {
            setPendingTabAndShow(mainActivity, i);
        } else {
            mainActivity.openImageLibrary(false);
        }
    }

    /**
     * Same routing again, for the third tab, its reward flag and the video library.
     */
    public static final void goToThirdTab(MainActivity mainActivity) {
        int i = mainActivity.thirdTabAction;
        if (!mainActivity.isIapMode()) {
            mainActivity.pendingAction = i;
            mainActivity.requestPendingAction();
        } else if (BaseCastActivity.isPurchased()) {
            mainActivity.openVideoLibrary(false);
        } else if (!mainActivity.rewardEnabled) {
            setPendingTabAndShow(mainActivity, i);
        } else if (!mainActivity.thirdTabRewarded) {
            setPendingTabAndShow(mainActivity, i);
        } else {
            mainActivity.openVideoLibrary(false);
        }
    }

    public static final void disconnectWebOsDevice(MainActivity mainActivity) {
        ConnectableDevice connectableDevice;
        Map<String, ConnectableDevice> compatibleDevices;
        // Does nothing while the streaming flag is set.
        if (mainActivity.isStreamingFlagSet()) {
            return;
        }
        ConnectableDevice connectedDevice = mainActivity.getConnectedDevice();
        String ipAddress = connectedDevice != null ? connectedDevice.getIpAddress() : null;
        DiscoveryManager discoveryManager = BaseCastActivity.getDiscoveryManager();
        // A missing discovery manager or device map leaves values null, which counts as no match.
        Collection<ConnectableDevice> values = (discoveryManager == null || (compatibleDevices = discoveryManager.getCompatibleDevices()) == null) ? null : compatibleDevices.values();
        if (values != null) {
            Iterator<ConnectableDevice> it = values.iterator();
            while (true) {
                if (!it.hasNext()) {
                    connectableDevice = null;
                    break;
                }
                ConnectableDevice connectableDevice2 = it.next();
                if (Intrinsics.areEqual(connectableDevice2.getIpAddress(), ipAddress)) {
                    String serviceId = connectableDevice2.getServiceId();
                    // The match needs the same IP as the connected device and a service id
                    // containing "webOS" in any case, so "WebOS TV" qualifies.
                    if (serviceId != null ? StringsKt.contains(serviceId, "webOS", true) : false) {
                        connectableDevice = connectableDevice2;
                        break;
                    }
                }
            }
        } else {
            connectableDevice = null;
        }
        if (connectableDevice != null) {
            // On a match: set the play flag, disconnect the current device, then run UiTask with
            // the matched device 300 ms later.
            mainActivity.setPlayFlag(true);
            ConnectableDevice connectableDevice3 = mainActivity.getConnectedDevice();
            if (connectableDevice3 != null) {
                connectableDevice3.disconnect();
            }
            mainActivity.runDelayed(300L, new UiTask(19, mainActivity, connectableDevice));
            return;
        }
        // No match hides the webOS indicator.
        View view = ((ActivityMainBinding) mainActivity.getBinding()).webOsIndicator;
        Intrinsics.checkNotNullExpressionValue(view, "");
        view.setVisibility(View.GONE);
    }

    public static final void navigateToIptv(MainActivity mainActivity) {
        Intrinsics.checkNotNullParameter(mainActivity, "<this>");
        // In IAP mode, a purchase or an earned reward launches IptvActivity directly; any other
        // case queues iptvAction.
        int i = mainActivity.iptvAction;
        if (!mainActivity.isIapMode()) {
            mainActivity.pendingAction = i;
            mainActivity.requestPendingAction();
        } else if (BaseCastActivity.isPurchased()) {
            // Clearing iptvRewarded before launching means one earned reward opens the screen
            // once; the purchased branch clears it too.
            mainActivity.iptvRewarded = false;
            LaunchIntentExtrasFunction n_1 = new LaunchIntentExtrasFunction(0, false);
            Intent intent = new Intent(mainActivity, (Class<?>) IptvActivity.class);
            n_1.invoke(intent);
            mainActivity.startActivity(intent, null);
        } else if (!mainActivity.rewardEnabled) {
            setPendingTabAndShow(mainActivity, i);
        } else if (!mainActivity.iptvRewarded) {
            setPendingTabAndShow(mainActivity, i);
        } else {
            mainActivity.iptvRewarded = false;
            LaunchIntentExtrasFunction n_12 = new LaunchIntentExtrasFunction(0, false);
            Intent intent2 = new Intent(mainActivity, (Class<?>) IptvActivity.class);
            n_12.invoke(intent2);
            mainActivity.startActivity(intent2, null);
        }
    }

    /**
     * Same routing as navigateToIptv, for WebsiteActivity with websiteRewarded consumed on launch.
     */
    public static final void navigateToWebsite(MainActivity mainActivity) {
        Intrinsics.checkNotNullParameter(mainActivity, "<this>");
        int i = mainActivity.websiteAction;
        if (!mainActivity.isIapMode()) {
            mainActivity.pendingAction = i;
            mainActivity.requestPendingAction();
        } else if (BaseCastActivity.isPurchased()) {
            mainActivity.websiteRewarded = false;
            LaunchExtras a1 = new LaunchExtras(3, true, false);
            Intent intent = new Intent(mainActivity, (Class<?>) WebsiteActivity.class);
            a1.apply(intent);
            mainActivity.startActivity(intent, null);
        } else if (!mainActivity.rewardEnabled) {
            setPendingTabAndShow(mainActivity, i);
        } else if (!mainActivity.websiteRewarded) {
            setPendingTabAndShow(mainActivity, i);
        } else {
            mainActivity.websiteRewarded = false;
            LaunchExtras a12 = new LaunchExtras(3, true, false);
            Intent intent2 = new Intent(mainActivity, (Class<?>) WebsiteActivity.class);
            a12.apply(intent2);
            mainActivity.startActivity(intent2, null);
        }
    }
}
