package app.core;

import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.command.ServiceCommandError;
import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.screen.media_cast.MediaCastActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.music_cast.MusicCastActivity;
import com.obrinex.screenmirroring.casttotv.miracast.screen.video_cast.VideoCastActivity;

/**
 * Answer to the play-state query a cast screen sends before its play/pause button acts (on TVs
 * that are neither webOS nor Roku). The button icon is first set from the TV's real state, then
 * the screen's own toggle runs from that icon, so the press pauses a playing TV and plays a
 * paused one. When the TV can't tell, the toggle runs from the icon as it is.
 */
public final class PlayStateCallback implements MediaControl.PlayStateListener {
    public final Object activity;

    public PlayStateCallback(MediaCastActivity activity) {
        this.activity = activity;
    }

    public PlayStateCallback(MusicCastActivity activity) {
        this.activity = activity;
    }

    public PlayStateCallback(VideoCastActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(MediaControl.PlayStateStatus state) {
        Object target = this.activity;
        if (target instanceof MediaCastActivity) {
            MediaCastActivity media = (MediaCastActivity) target;
            CastUtilsKt.onPlayStateChanged(media, state);
        } else if (target instanceof MusicCastActivity) {
            MusicCastHelper.onPlayStateChanged((MusicCastActivity) target, state);
        } else if (target instanceof VideoCastActivity) {
            VideoCastActivity video = (VideoCastActivity) target;
            if (state == MediaControl.PlayStateStatus.Playing) {
                ((VideoCastBinding) video.getBinding()).icPlay.setImageResource(R.drawable.ic_pause);
            } else if (state == MediaControl.PlayStateStatus.Paused) {
                ((VideoCastBinding) video.getBinding()).icPlay.setImageResource(R.drawable.ic_play);
            }
        }
        toggle();
    }

    @Override
    public final void onError(ServiceCommandError error) {
        toggle();
    }

    private void toggle() {
        Object target = this.activity;
        if (target instanceof MediaCastActivity) {
            CastUtilsKt.togglePlayPause((MediaCastActivity) target);
        } else if (target instanceof MusicCastActivity) {
            MusicCastHelper.togglePlayPause((MusicCastActivity) target);
        } else if (target instanceof VideoCastActivity) {
            CastHelper.togglePlayPause((VideoCastActivity) target);
        }
    }
}
