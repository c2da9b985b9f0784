/*
 * Runnable that updates a video cast screen from one mode and position: mode 0 sets the play icon
 * and mode 1 the pause icon, each only for a positive position, and every other mode, including
 * the 2 set by the two-argument constructor, hands the position to
 * CastHelper.updatePlaybackProgress.
 */
package app.core;

import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.screen.video_cast.VideoCastActivity;

public final class PlayStateUpdater implements Runnable {
    public final int mode;
    public final long positionMs;
    public final VideoCastActivity activity;

    public PlayStateUpdater(long positionMs, VideoCastActivity activity, int mode) {
        this.mode = mode;
        this.positionMs = positionMs;
        this.activity = activity;
    }

    public PlayStateUpdater(VideoCastActivity activity, long positionMs) {
        this.mode = 2;
        this.activity = activity;
        this.positionMs = positionMs;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        long positionMs = this.positionMs;
        VideoCastActivity activity = this.activity;
        switch (mode) {
            case 0:
                // A position of zero or less leaves the icon as it is.
                if (positionMs > 0) {
                    ((VideoCastBinding) activity.getBinding()).icPlay.setImageResource(R.drawable.ic_play);
                    return;
                }
                return;
            case 1:
                if (positionMs > 0) {
                    ((VideoCastBinding) activity.getBinding()).icPlay.setImageResource(R.drawable.ic_pause);
                    return;
                }
                return;
            default:
                // Also reached by any unlisted mode, not only 2.
                CastHelper.updatePlaybackProgress(activity, positionMs);
                return;
        }
    }
}
