package app.core;

import android.os.CountDownTimer;

import com.connectsdk.service.capability.KeyControl;
import com.connectsdk.service.capability.VolumeControl;
import com.obrinex.screenmirroring.casttotv.miracast.screen.media_cast.MediaCastActivity;

/**
 * Repeats a volume step on the media cast screen while a volume button is held (see
 * VolumeButtonTouchListener, which cancels it on release). Mode 1 raises the volume, any other
 * mode lowers it. The routes are those of the screen's mute button: the session's command sender,
 * the device's volume control while the app is casting, else the Roku key channel or key control,
 * else the volume control.
 */
public final class MediaVolumeTimer extends CountDownTimer {
    public final int mode;
    public final MediaCastActivity activity;

    public MediaVolumeTimer(MediaCastActivity activity, int mode) {
        // The total far exceeds any press, so the timer repeats every 200 ms until cancelled.
        super(10000000L, 200L);
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
    }

    /** Each tick moves the level by 0.01, clamped to 0..1. */
    @Override
    public final void onTick(long millisUntilFinished) {
        MediaCastActivity activity = this.activity;
        boolean up = this.mode == 1;
        float level = activity.progressFraction;
        if (up) {
            level = level + 0.01d > 1.0d ? 1.0f : level + 0.01f;
        } else {
            level = level - 0.01d < 0.0d ? 0.0f : level - 0.01f;
        }
        if (SessionManager.hasSession()) {
            CastCommandSender sender = (CastCommandSender) activity.commandSender.getValue();
            // A key that cannot be sent stops the repeat and leaves the level as it was.
            if (!sender.sendVolumeKey(up ? CastCommand.VOLUME_UP : CastCommand.VOLUME_DOWN, activity, null, null)) {
                CountDownTimer timer = activity.countDownTimer;
                if (timer != null) {
                    timer.cancel();
                }
                return;
            }
        } else if (activity.castApplication != null && activity.castApplication.isCasting) {
            VolumeControl volumeControl = activity.volumeControl;
            if (volumeControl != null) {
                volumeControl.setVolume(level, null);
            }
        } else if (activity.isRokuDevice()) {
            activity.defaultLabel = up ? "VolumeUp" : "VolumeDown";
            if (ThreadUtil.isActive()) {
                ThreadUtil.sendCommand(activity.defaultLabel);
            } else {
                KeyControl keyControl = activity.keyControl;
                if (keyControl != null) {
                    if (up) {
                        keyControl.volumeUp(activity.backPressCallback);
                    } else {
                        keyControl.volumeDown(activity.backPressCallback);
                    }
                }
            }
        } else {
            VolumeControl volumeControl = activity.volumeControl;
            if (volumeControl != null) {
                volumeControl.setVolume(level, null);
            }
        }
        activity.progressFraction = level;
    }
}
