package app.core;

import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.command.ServiceCommandError;
import com.obrinex.screenmirroring.casttotv.miracast.R;
import com.obrinex.screenmirroring.casttotv.miracast.screen.media_cast.MediaCastActivity;

/**
 * One position poll of the media cast screen (PositionPoller; the media twin of
 * PositionUpdateListener): a reading resets the failure count, a position that stops moving
 * shows the play icon and one that moves again the pause icon, and the seek bar and elapsed time
 * follow the position. A failed poll only counts the failure (the poller stops at 5).
 */
public final class PositionCallback implements MediaControl.PositionListener {
    public final MediaCastActivity activity;
    public final Counter2 failures;

    public PositionCallback(MediaCastActivity activity, Counter2 failures) {
        this.activity = activity;
        this.failures = failures;
    }

    @Override
    public void onSuccess(Long object) {
        long position = object.longValue();
        this.failures.value = 0;
        MediaCastActivity activity = this.activity;
        // From the fifth identical reading in a row the TV counts as paused.
        if (position == activity.lastPosition) {
            if (activity.pendingCount > 3) {
                activity.runOnUiThread(() -> {
                    if (position > 0) {
                        ((MediaCastBinding) activity.getBinding()).icPlay.setImageResource(R.drawable.ic_play_media);
                    }
                });
            } else {
                activity.pendingCount++;
            }
        } else {
            if (activity.pendingCount != 0) {
                activity.runOnUiThread(() -> {
                    if (position > 0) {
                        ((MediaCastBinding) activity.getBinding()).icPlay.setImageResource(R.drawable.ic_pause2);
                    }
                });
            }
            activity.pendingCount = 0;
        }
        activity.lastPosition = position;
        activity.runOnUiThread(() -> {
            if (position <= 0 || !activity.isActivityAlive()) {
                return;
            }
            MediaCastBinding binding = (MediaCastBinding) activity.getBinding();
            binding.txtRealtime.setText(FileUtils.INSTANCE.formatDuration(position));
            if (position <= binding.seekbarController.getMax()) {
                binding.seekbarController.setProgress((int) position);
            }
        });
    }

    @Override
    public void onError(ServiceCommandError error) {
        this.failures.value += 1;
    }
}
