package app.core;

import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.command.ServiceCommandError;
import com.obrinex.screenmirroring.casttotv.miracast.screen.video_cast.VideoCastActivity;

/**
 * Outcome of a video the video-cast screen sent to the TV's MediaPlayer (CastHelper.castMediaInfo):
 * success goes to CastHelper.onCastSuccess with the launch object, failure to
 * CastHelper.onCastFailed.
 */
public final class CastResultListener implements MediaPlayer.LaunchListener {
    public final VideoCastActivity activity;

    public CastResultListener(VideoCastActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(MediaPlayer.MediaLaunchObject mediaLaunchObject) {
        CastHelper.onCastSuccess(this.activity, mediaLaunchObject);
    }

    @Override
    public final void onError(ServiceCommandError serviceCommandError) {
        CastHelper.onCastFailed(this.activity);
    }
}
