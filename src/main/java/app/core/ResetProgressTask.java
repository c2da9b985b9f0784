package app.core;

import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.command.ServiceCommandError;
import com.obrinex.screenmirroring.casttotv.miracast.screen.music_cast.MusicCastActivity;

/**
 * Polls the TV's playback position for the music-cast screen every 350 ms (the twin of
 * PositionPoller on the media-cast screen), started by MusicCastHelper.resetProgress. Each answer
 * counts a poll in progress, keeps the position (ms) in position and moves the seek bar and time
 * unless the user is dragging it; failed polls are counted in failures, and polling stops once
 * five polls in a row have failed.
 */
public final class ResetProgressTask implements Runnable {
    public final MusicCastActivity activity;
    public final Counter2 failures;

    public ResetProgressTask(MusicCastActivity activity, Counter2 failures) {
        this.activity = activity;
        this.failures = failures;
    }

    @Override
    public void run() {
        try {
            final MusicCastActivity activity = this.activity;
            final Counter2 failures = this.failures;
            MediaControl mediaControl = activity.mediaControl;
            if (mediaControl != null) {
                mediaControl.getPosition(new MediaControl.PositionListener() {
                    @Override
                    public void onSuccess(Long position) {
                        if (position == null) {
                            return;
                        }
                        failures.value = 0;
                        activity.progress++;
                        activity.position = position;
                        if (!activity.isUserSeeking && activity.isActivityAlive()) {
                            MusicCastLayoutBinding binding = (MusicCastLayoutBinding) activity.getBinding();
                            binding.seekbarController.setProgress((int) position.longValue());
                            binding.txtRealtime.setText(FileUtils.INSTANCE.formatDuration(position.longValue()));
                        }
                    }

                    @Override
                    public void onError(ServiceCommandError error) {
                        failures.value++;
                    }
                });
            }
            // keep polling until five polls in a row have failed
            if (failures.value < 5) {
                activity.getUiHandler().postDelayed(this, 350L);
            }
        } catch (Exception e) {
            // polling is best-effort; errors are ignored
        }
    }
}
