/*
 * Deferred action that connects a chosen cast device from a library screen. Mode 0 drives the
 * media library and any other mode the music library. If the activity is still alive, it hides the
 * ad-loading view, records the device on the application, registers the activity as the device's
 * listener, saves the selected index and item list, and then calls connect. The activity passed in
 * must match the mode, or the cast fails.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import android.view.View;

import com.connectsdk.device.ConnectableDevice;
import com.obrinex.screenmirroring.casttotv.miracast.ScreenCastApplication;
import com.obrinex.screenmirroring.casttotv.miracast.screen.music.LibraryMusicActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.video_image.LibraryMediaActivity;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class ConnectDeviceAction implements Function0 {
    public final int mode;
    public final BaseCastActivity activityRef;
    public final ConnectableDevice connectableDevice;
    public final int selectedIndex;
    public final ArrayList itemList;

    /**
     * The item list is assigned by reference into the activity's field when invoke runs.
     */
    public ConnectDeviceAction(BaseCastActivity activity, ConnectableDevice connectableDevice, int selectedIndex, ArrayList itemList, int mode) {
        this.mode = mode;
        this.activityRef = activity;
        this.connectableDevice = connectableDevice;
        this.selectedIndex = selectedIndex;
        this.itemList = itemList;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        Unit unit = Unit.INSTANCE;
        ArrayList itemList = this.itemList;
        int selectedIndex = this.selectedIndex;
        ConnectableDevice connectableDevice = this.connectableDevice;
        BaseCastActivity activityRef = this.activityRef;
        switch (mode) {
            case 0:
                {
                    LibraryMediaActivity activity = (LibraryMediaActivity) activityRef;
                    int defaultPosition = LibraryMediaActivity.DEFAULT_POSITION;
                    if (activity.isActivityAlive()) {
                        View view = ((LibraryMediaBinding) activity.getBinding()).llLoadingAds;
                        Intrinsics.checkNotNullExpressionValue(view, "llLoadingAds");
                        view.setVisibility(View.GONE);
                        ScreenCastApplication application = activity.castApplication;
                        if (application != null) {
                            // The listener goes on application.connectedDevice, which was just set
                            // to this device. If the application is null, both steps are skipped,
                            // but the index, the list and connect still proceed.
                            application.connectedDevice = connectableDevice;
                        }
                        if (application != null) {
                            ConnectableDevice device1 = application.connectedDevice;
                            if (device1 != null) {
                                device1.addListener(activity);
                            }
                        }
                        activity.selectedIndex = selectedIndex;
                        activity.currentList = itemList;
                        // connect comes last, after the activity is registered as a listener, so
                        // the activity is in place for events the connection raises.
                        connectableDevice.connect();
                    }
                    return unit;
                }
            default:
                {
                    // Same steps as mode 0, except the list is stored in currentTracks.
                    LibraryMusicActivity activity = (LibraryMusicActivity) activityRef;
                    int defaultPosition = LibraryMusicActivity.DEFAULT_POSITION;
                    if (activity.isActivityAlive()) {
                        View loadingAds = ((LibraryMusicBinding) activity.getBinding()).llLoadingAds;
                        Intrinsics.checkNotNullExpressionValue(loadingAds, "llLoadingAds");
                        loadingAds.setVisibility(View.GONE);
                        ScreenCastApplication application = activity.castApplication;
                        if (application != null) {
                            application.connectedDevice = connectableDevice;
                        }
                        if (application != null) {
                            ConnectableDevice device1 = application.connectedDevice;
                            if (device1 != null) {
                                device1.addListener(activity);
                            }
                        }
                        activity.selectedIndex = selectedIndex;
                        activity.currentTracks = itemList;
                        connectableDevice.connect();
                    }
                    return unit;
                }
        }
    }
}
