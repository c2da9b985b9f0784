package app.core;

import com.obrinex.screenmirroring.casttotv.miracast.screen.music_cast.MusicCastActivity;

/**
 * Work MusicCastActivity runs on the main thread. Kind 3 (Play after the track ended on a Roku,
 * once the device check has answered): the current track is loaded again, as the non-Roku path
 * does directly.
 */
public final class MusicCastRunnable implements Runnable {
    public final MusicCastActivity activity;
    public final int kind;

    public MusicCastRunnable(MusicCastActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        MusicCastActivity activity = this.activity;
        if (activity.currentIndex < activity.getPlaylist().size()) {
            MusicCastHelper.loadTrack(activity, activity.getPlaylist().get(activity.currentIndex));
        }
    }
}
