package app.core;

import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.command.ServiceCommandError;
import com.obrinex.screenmirroring.casttotv.miracast.screen.music_cast.MusicCastActivity;

import kotlin.jvm.functions.Function0;

/**
 * Outcome of a track the music-cast screen shows through the app's Roku channel
 * (CastActionLambda kind 4): success goes to MusicCastHelper.onMediaLaunched with the launch
 * object; on failure the caller's fallback runs (CastTask2 kind 9, the TV's MediaPlayer). The
 * music-cast twin of RokuLaunchListener.
 */
public final class ActionCallback implements MediaPlayer.LaunchListener {
    public final MusicCastActivity activity;
    public final Function0 onFailure;

    public ActionCallback(MusicCastActivity activity, Function0 onFailure) {
        this.activity = activity;
        this.onFailure = onFailure;
    }

    @Override
    public final void onSuccess(MediaPlayer.MediaLaunchObject mediaLaunchObject) {
        MusicCastHelper.onMediaLaunched(this.activity, mediaLaunchObject);
    }

    @Override
    public final void onError(ServiceCommandError serviceCommandError) {
        this.onFailure.invoke();
    }
}
