/*
 * Repeatedly asks the media cast activity's MediaControl for its playback position and hands each
 * reply to a PositionCallback that shares the same counter. It reposts itself on the activity's
 * handler every 350 ms while the counter is below 5; this class never changes the counter.
 */
package app.core;

import com.connectsdk.service.capability.MediaControl;
import com.obrinex.screenmirroring.casttotv.miracast.screen.media_cast.MediaCastActivity;

public final class PositionPoller implements Runnable {
    public final Counter2 counter;
    public final MediaCastActivity activity;

    public PositionPoller(MediaCastActivity activity, Counter2 counter) {
        this.activity = activity;
        this.counter = counter;
    }

    @Override
    public void run() {
        try {
            MediaControl mediaControl = this.activity.mediaControl;
            Counter2 poll = this.counter;
            // Without a media control the request is skipped, but polling still continues.
            if (mediaControl != null) {
                mediaControl.getPosition(new PositionCallback(this.activity, poll));
            }

            // keep polling until the counter reaches 5
            if (counter.value < 5) {
                // If anything above throws, this repost is skipped and polling stops.
                this.activity.getHandler().postDelayed(this, 350L);
            }
        } catch (Exception e) {
            // polling is best-effort; errors are ignored
        }
    }
}
