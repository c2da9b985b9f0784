package app.core;

import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.screen.music_cast.MusicCastActivity;

/**
 * What the music-cast screen shows on the UI thread when a track could not be cast and there is
 * no message to show (MusicCastHelper.onMediaLaunchFailed, kind 0): loading ends, the play icon
 * comes back and, while the screen is alive, the "having trouble casting?" dialog is offered (as
 * CastHelper.onCastFailed does; its help button opens the chat with the cast_music_fail tag).
 */
public final class ActivityRunnable implements Runnable {
    public final MusicCastActivity activity;
    public final int kind;

    public ActivityRunnable(MusicCastActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        MusicCastActivity activity = this.activity;
        activity.setBusy(false);
        if (activity.isActivityAlive()) {
            ((MusicCastLayoutBinding) activity.getBinding()).icPlay.setImageResource(R.drawable.ic_play);
            new CastIssuesDialog(activity).show();
        }
    }
}
