package app.core;

import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.command.ServiceCommandError;
import com.obrinex.screenmirroring.casttotv.miracast.screen.music_cast.MusicCastActivity;

/**
 * Outcome of a track the music-cast screen sent to the TV's MediaPlayer (MusicCastHelper.playMedia):
 * success goes to MusicCastHelper.onMediaLaunched with the launch object, failure to
 * MusicCastHelper.onMediaLaunchFailed with no message (the twin of CastResultListener).
 */
public final class MediaPlayCallback implements MediaPlayer.LaunchListener {
    public final MusicCastActivity activity;

    public MediaPlayCallback(MusicCastActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(MediaPlayer.MediaLaunchObject mediaLaunchObject) {
        MusicCastHelper.onMediaLaunched(this.activity, mediaLaunchObject);
    }

    @Override
    public final void onError(ServiceCommandError serviceCommandError) {
        MusicCastHelper.onMediaLaunchFailed(this.activity, null);
    }
}
