package app.core;

import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.command.ServiceCommandError;
import com.obrinex.screenmirroring.casttotv.miracast.screen.video_cast.VideoCastActivity;

import kotlin.jvm.functions.Function0;

/**
 * Outcome of a web video shown through the app's Roku channel (CastHelper.playOnRoku): success
 * goes to CastHelper.onCastSuccess; on failure the caller's fallback runs (RokuCastAction kind 0).
 */
public final class RokuLaunchListener implements MediaPlayer.LaunchListener {
    public final VideoCastActivity activity;
    public final Function0 onFailure;

    public RokuLaunchListener(VideoCastActivity activity, Function0 onFailure) {
        this.activity = activity;
        this.onFailure = onFailure;
    }

    @Override
    public final void onSuccess(MediaPlayer.MediaLaunchObject mediaLaunchObject) {
        CastHelper.onCastSuccess(this.activity, mediaLaunchObject);
    }

    @Override
    public final void onError(ServiceCommandError serviceCommandError) {
        this.onFailure.invoke();
    }
}
