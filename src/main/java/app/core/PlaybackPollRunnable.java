package app.core;

import com.connectsdk.service.capability.MediaControl;
import com.obrinex.screenmirroring.casttotv.miracast.screen.video_cast.VideoCastActivity;

/**
 * Polls the TV's playback position for the video-cast screen every 350 ms (the twin of
 * PositionPoller on the media-cast screen). PositionUpdateListener moves the seek bar and counts
 * failed polls in counter; polling stops once five polls in a row have failed.
 */
public final class PlaybackPollRunnable implements Runnable {
    public final VideoCastActivity activity;
    public final Counter2 counter;

    public PlaybackPollRunnable(VideoCastActivity activity, Counter2 counter) {
        this.activity = activity;
        this.counter = counter;
    }

    @Override
    public void run() {
        try {
            MediaControl mediaControl = this.activity.mediaControl;
            if (mediaControl != null) {
                mediaControl.getPosition(new PositionUpdateListener(this.activity, this.counter));
            }
            if (this.counter.value < 5) {
                this.activity.getMainHandler().postDelayed(this, 350L);
            }
        } catch (Exception e) {
            // polling is best-effort; errors are ignored
        }
    }
}
