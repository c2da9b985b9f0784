package app.core;

import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.command.ServiceCommandError;
import com.obrinex.screenmirroring.casttotv.miracast.screen.video_cast.VideoCastActivity;

/**
 * Handles polled playback positions, detects a position that stops moving and posts play-state
 * updates to the UI thread.
 */
public final class PositionUpdateListener implements MediaControl.PositionListener {
    public final VideoCastActivity activity;
    public final Counter2 retryCounter;

    public PositionUpdateListener(VideoCastActivity activity, Counter2 retryCounter){
        this.activity = activity;
        this.retryCounter = retryCounter;
    }

    @Override
    public void onSuccess(Long object) {
        this.handlePosition(object.longValue());
    }

    public void handlePosition(long position) {
        // A successful poll resets the error count.
        this.retryCounter.value = 0;
        VideoCastActivity activity = this.activity;

        // Counts identical readings; from the fifth identical reading in a row, each repeat posts
        // a mode 0 update.
        if (position == this.activity.lastSeekTime) {
            int retryCount = this.activity.retryCount;
            if (retryCount > 3) {
                activity.runOnUiThread(new PlayStateUpdater(position, this.activity, 0));
            } else {
                ++activity.retryCount;
            }
        } else {
            // When the position moves after repeats, a mode 1 update is posted once and the count
            // is reset.
            if (this.activity.retryCount != 0)
                activity.runOnUiThread(new PlayStateUpdater(position, this.activity, 1));

            this.activity.retryCount = 0;
        }

        // In every branch the position is stored and a position update is posted.
        activity = this.activity;
        activity.lastSeekTime = position;
        activity.runOnUiThread(new PlayStateUpdater(activity, position));
    }

    @Override
    public void onError(ServiceCommandError serviceCommandError) {
        // For Roku, on the main thread an action is posted that makes the same request later;
        // off it, a request to the device IP runs only while the activity is alive. Other devices
        // only count the failure.
        if (this.activity.isRokuDevice()) {
            if (ThreadUtil.isMainThread()) {
                ThreadUtil.postToMain(() -> {
                    if (this.activity.isActivityAlive()) {
                        ThreadUtil.connect(this.activity, this.activity.getDeviceIpAddress(), null);
                    }
                });
            } else if (this.activity.isActivityAlive()) {
                // A failed connect marks the Roku key channel down again.
                ThreadUtil.connect(this.activity, this.activity.getDeviceIpAddress(), null);
            }
        } else {
            this.retryCounter.value += 1;
        }
    }
}
