/*
 * Carries one home-screen click behaviour as a Kotlin Function0, chosen by the kind given at
 * construction and run by invoke. Most branches log a named event through the shared Analytics
 * instance, creating it with argument 2 if it is still null. They then act through the owner
 * fragment's MainActivity, mostly only when that activity is not null. Every branch returns
 * Unit.INSTANCE.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import com.obrinex.screenmirroring.casttotv.miracast.screen.main.MainActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.ResultKt;

// Click handlers of the home screen, picked by kind.
public final class MainScreenClickAction implements Function0 {
    /**
     * Picks the branch in invoke: 0 to 7 have their own cases, and any other value, negative ones
     * included, runs the IPTV branch.
     */
    public final int kind;
    /**
     * Fragment whose state and handlers each branch uses.
     */
    public final HomeFragment owner;

    public MainScreenClickAction(HomeFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    HomeFragment fragment = this.owner;
                    try {
                        // Acts only once the fragment reports ready and has a binding; canShowAds
                        // on the activity picks between showConnectedDevice and
                        // showDisconnectedDevice.
                        if (fragment.isReadyToBind() && fragment.binding != null) {
                            MainActivity activity = fragment.mainActivity;
                            if (activity != null) {
                                if (activity.canShowAds()) {
                                    fragment.showConnectedDevice(activity);
                                } else {
                                    fragment.showDisconnectedDevice(activity);
                                }
                            }
                        }
                    } catch (Throwable e) {
                        // Any Throwable is wrapped by createFailure and the result dropped, so a
                        // failure here is swallowed and invoke still returns Unit.
                        ResultKt.createFailure(e);
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    // Creates the shared Analytics on first use; checkNotNull then throws
                    // NullPointerException if the field is null when read back.
                    if (Analytics.instance == null) {
                        Analytics.instance = new Analytics(2);
                    }
                    Analytics tracker = Analytics.instance;
                    Intrinsics.checkNotNull(tracker);
                    // Logged before the host check, so it is sent even when the host is not a
                    // MainActivity; the second event below is sent only when it is.
                    tracker.logEvent("MainScr_ConnectDevice_Clicked");
                    BaseActivity host = this.owner.getHostActivity();
                    if (host != null && host instanceof MainActivity) {
                        MainActivity activity = (MainActivity) host;
                        if (Analytics.instance == null) {
                            Analytics.instance = new Analytics(2);
                        }
                        Analytics icTracker = Analytics.instance;
                        Intrinsics.checkNotNull(icTracker);
                        icTracker.logEvent("MainScr_ConnectIC_Clicked");
                        activity.showDeviceDialog(null, null);
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    MainActivity activity = this.owner.mainActivity;
                    // Without an activity nothing happens, not even the event.
                    if (activity != null) {
                        if (Analytics.instance == null) {
                            Analytics.instance = new Analytics(2);
                        }
                        Analytics tracker = Analytics.instance;
                        Intrinsics.checkNotNull(tracker);
                        tracker.logEvent("MainScr_Browser_Clicked");
                        CastNavigation.navigateToWebsite(activity);
                    }
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    // This event is logged whether or not an activity exists; with one, the branch
                    // also logs MainScr_Browser_Clicked, so a search click yields two events.
                    if (Analytics.instance == null) {
                        Analytics.instance = new Analytics(2);
                    }
                    Analytics tracker = Analytics.instance;
                    Intrinsics.checkNotNull(tracker);
                    tracker.logEvent("MainScr_SearchWeb_Clicked");
                    MainActivity activity = this.owner.mainActivity;
                    if (activity != null) {
                        // The keyboard preference is written before navigateToWebsite, so it is
                        // already stored when navigation starts; the rest matches kind 2.
                        PrefsStore.putBoolean("EXTRA_IS_NEED_SHOW_KEYBOARD", true);
                        if (Analytics.instance == null) {
                            Analytics.instance = new Analytics(2);
                        }
                        Analytics browserTracker = Analytics.instance;
                        Intrinsics.checkNotNull(browserTracker);
                        browserTracker.logEvent("MainScr_Browser_Clicked");
                        CastNavigation.navigateToWebsite(activity);
                    }
                    return Unit.INSTANCE;
                }
            case 4:
                // No event or activity check here; the fragment handler does all the work.
                this.owner.onScreenMirroringClicked();
                return Unit.INSTANCE;
            case 5:
                {
                    MainActivity activity = this.owner.mainActivity;
                    if (activity != null) {
                        if (Analytics.instance == null) {
                            Analytics.instance = new Analytics(2);
                        }
                        Analytics tracker = Analytics.instance;
                        Intrinsics.checkNotNull(tracker);
                        tracker.logEvent("MainScr_PhotoBT_Clicked");
                        // When hasNoPermissions reports true, with false as its second argument,
                        // all permissions are requested instead of opening the second tab.
                        if (CastNavigation.hasNoPermissions(activity, false)) {
                            CastNavigation.requestAllPermissions(activity);
                        } else {
                            CastNavigation.goToSecondTab(activity);
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    MainActivity activity = this.owner.mainActivity;
                    if (activity != null) {
                        if (Analytics.instance == null) {
                            Analytics.instance = new Analytics(2);
                        }
                        Analytics tracker = Analytics.instance;
                        Intrinsics.checkNotNull(tracker);
                        tracker.logEvent("MainScr_VideoBT_Clicked");
                        // Unlike kinds 5 and 7, no permission check runs before opening video.
                        activity.openVideoFromShortcut();
                    }
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    MainActivity activity = this.owner.mainActivity;
                    if (activity != null) {
                        if (Analytics.instance == null) {
                            Analytics.instance = new Analytics(2);
                        }
                        Analytics tracker = Analytics.instance;
                        Intrinsics.checkNotNull(tracker);
                        tracker.logEvent("MainScr_MusicBT_Clicked");
                        // Same pattern as kind 5, but it requests the single permission when it is
                        // missing and otherwise opens the first tab.
                        if (CastNavigation.hasNoPermission(activity)) {
                            CastNavigation.requestPermission(activity);
                        } else {
                            CastNavigation.goToFirstTab(activity);
                        }
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Reached for any kind outside 0 to 7; the event is logged even when the
                    // activity is null and no navigation follows.
                    if (Analytics.instance == null) {
                        Analytics.instance = new Analytics(2);
                    }
                    Analytics tracker = Analytics.instance;
                    Intrinsics.checkNotNull(tracker);
                    tracker.logEvent("MainScr_IPTV_Clicked");
                    MainActivity activity = this.owner.mainActivity;
                    if (activity != null) {
                        CastNavigation.navigateToIptv(activity);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
