/*
 * Turns a media launch result into a true or false report on a UI callback. On success it also
 * keeps the launch session on the application object, when there is one, and the media control on
 * the activity.
 */
package app.core;

import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.command.ServiceCommandError;
import com.obrinex.screenmirroring.casttotv.miracast.ScreenCastApplication;
import kotlin.jvm.internal.Intrinsics;

public final class CastLaunchCallback implements MediaPlayer.LaunchListener {
    public final UiCallback resultCallback;
    public final BaseCastActivity castActivity;

    public CastLaunchCallback(UiCallback uiCallback, BaseCastActivity castController) {
        this.castActivity = castController;
        this.resultCallback = uiCallback;
    }

    @Override
    public final void onError(ServiceCommandError serviceCommandError) {
        Intrinsics.checkNotNullParameter(serviceCommandError, "error");
        this.resultCallback.apply(Boolean.FALSE);
    }

    @Override
    public final void onSuccess(Object obj) {
        // A result that is not a MediaLaunchObject fails here with ClassCastException before any
        // callback fires.
        MediaPlayer.MediaLaunchObject mediaLaunchObject = (MediaPlayer.MediaLaunchObject) obj;
        Intrinsics.checkNotNullParameter(mediaLaunchObject, "object");
        // The callback runs before the session and control are stored, so code it triggers still
        // sees the previous mediaControl value.
        this.resultCallback.apply(Boolean.TRUE);
        BaseCastActivity activity = this.castActivity;
        ScreenCastApplication screenCastApplication = activity.castApplication;
        if (screenCastApplication != null) {
            screenCastApplication.launchSession = mediaLaunchObject.launchSession;
        }
        activity.mediaControl = mediaLaunchObject.mediaControl;
    }
}
