/*
 * Handles a media launch started from the connection-type screen. On success it stores the
 * launched media control on the application, logs Direct_Success, sets AdManager inactive and may
 * then show an interstitial ad. Launch errors are ignored.
 */
package app.core;

import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.command.ServiceCommandError;
import com.obrinex.screenmirroring.casttotv.miracast.ScreenCastApplication;
import com.obrinex.screenmirroring.casttotv.miracast.screen.connection_type.ConnectionTypeActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ConnectionTypeLaunchListener implements MediaPlayer.LaunchListener {

    public final ConnectionTypeActivity activity;

    public ConnectionTypeLaunchListener(ConnectionTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(ServiceCommandError error) {

    }

    @Override
    public void onSuccess(Object object) {
        MediaPlayer.MediaLaunchObject mediaLaunchObject = (MediaPlayer.MediaLaunchObject) object;

        // When castApplication is null, the media control is not stored, but logging and the ad
        // steps still run.
        ScreenCastApplication application = activity.castApplication;
        if (application != null) {
            application.mediaControl = mediaLaunchObject.mediaControl;
        }

        // Creates the shared Analytics instance on first use, so the logEvent call below has an
        // instance to use.
        if (Analytics.instance == null) {
            Analytics.instance = new Analytics(2);
        }
        Analytics instance = Analytics.instance;
        Intrinsics.checkNotNull(instance);
        instance.logEvent("Direct_Success");

        AdManager.setActive(false);
        // The ad is shown when the IAP plan is enabled or the stored count is 2 or less; with the
        // plan off and a count of 3 the method returns without showing it.
        if (!activity.isIapPlanEnabled() && PrefsStore.getInt("PREFS_TIME_COUNT_ADS_INTER") > 2) {
            return;
        }
        activity.getInterstitialAd().show();
    }
}
