package app.core;

import com.connectsdk.service.capability.Launcher;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.sessions.LaunchSession;
import com.obrinex.screenmirroring.casttotv.miracast.screen.video_cast.VideoCastActivity;

/**
 * Outcome of a web video opened in the TV's browser (CastHelper.startCast in browser mode): a
 * launched browser counts as a successful cast without a launch object (CastHelper.onCastSuccess
 * then keeps the session and MediaControl it has), a failure goes to CastHelper.onCastFailed.
 */
public final class BrowserLaunchListener implements Launcher.AppLaunchListener {
    public final VideoCastActivity activity;

    public BrowserLaunchListener(VideoCastActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(LaunchSession launchSession) {
        CastHelper.onCastSuccess(this.activity, null);
    }

    @Override
    public final void onError(ServiceCommandError serviceCommandError) {
        CastHelper.onCastFailed(this.activity);
    }
}
