/*
 * Steps the volume every 200 ms while the timer runs, raising it in mode 0 and lowering it
 * otherwise. Each tick computes the next level one 0.01 step away, clamped to 0..1, then sends the
 * change along one of three paths: the cast command sender when a session exists, a key command
 * when the activity uses key control, or an absolute level through the volume control. Unless
 * updates are suppressed, the activity's volumeLevel and text are then updated, so the next tick
 * steps from the new value. A failed cast send cancels the activity's volumeTimer.
 */
package app.core;

import android.os.CountDownTimer;

import com.connectsdk.service.capability.KeyControl;
import com.connectsdk.service.capability.VolumeControl;
import com.obrinex.screenmirroring.casttotv.miracast.screen.music_cast.MusicCastActivity;

/**
Description: This file declares the VolumeRepeatTimer class used to periodically update the volume.
 */
public final class VolumeRepeatTimer extends CountDownTimer {
    public final int mode;

    private final void setup() {
    }

    private final void release() {
    }

    public final MusicCastActivity activity;

    /**
    Summary: Creates a timer that repeatedly raises or lowers the volume on each tick.
    @param mode 0 raises the volume, any other value lowers it.
    @param activity Music cast activity that owns the timer and volume state.
    */
    public VolumeRepeatTimer(MusicCastActivity activity, int mode) {
        // The timer runs for up to 10,000 seconds, or 50,000 ticks, unless it is cancelled;
        // onFinish does nothing.
        super(10000000L, 200L);
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        float loweredLevel;
        float raisedLevel;
        switch (this.mode) {
            case 0:
                MusicCastActivity musicCastActivity = this.activity;
                float levelBeforeUp = musicCastActivity.volumeLevel;
                // The check is done in double: at 0.995, 0.995 + 0.01 exceeds 1.0, so the level
                // becomes exactly 1.0 rather than 1.005.
                if (levelBeforeUp + 0.01d > 1.0d) {
                    raisedLevel = 1.0f;
                } else {
                    raisedLevel = levelBeforeUp + 0.01f;
                }
                if (SessionManager.hasSession()) {
                    CastCommandSender controller = (CastCommandSender) musicCastActivity.volumeHelperLazy.getValue();
                    // On a false return the tick ends before the stored level or the text changes.
                    if (!controller.sendVolumeKey(CastCommand.VOLUME_UP, musicCastActivity, null, null)) {
                        CountDownTimer countDownTimer = musicCastActivity.volumeTimer;
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                            return;
                        }
                        return;
                    }
                } else if (musicCastActivity.usesKeyControl()) {
                    // The command name is stored on the activity before it is sent; when
                    // ThreadUtil is not active, the key control sends the step with the activity's
                    // response listener.
                    musicCastActivity.lastCommand = "VolumeUp";
                    if (ThreadUtil.isActive()) {
                        ThreadUtil.sendCommand(musicCastActivity.lastCommand);
                    } else {
                        KeyControl keyControl = musicCastActivity.keyControl;
                        if (keyControl != null) {
                            keyControl.volumeUp(musicCastActivity.responseListener);
                        }
                    }
                } else {
                    // Only this path sends the computed level itself; the session and key paths
                    // send step commands and use raisedLevel only for local state.
                    VolumeControl volumeControl = musicCastActivity.volumeControl;
                    if (volumeControl != null) {
                        volumeControl.setVolume(raisedLevel, null);
                    }
                }
                // If updates are suppressed, volumeLevel stays put and the next tick computes from
                // the same value.
                if (!musicCastActivity.isVolumeUpdateSuppressed()) {
                    musicCastActivity.volumeLevel = raisedLevel;
                    MusicCastHelper.updateVolumeText(musicCastActivity, raisedLevel);
                    return;
                }
                return;
            default:
                MusicCastActivity musicCastActivity2 = this.activity;
                float levelBeforeDown = musicCastActivity2.volumeLevel;
                // Mirror of the raise case: at 0.005 the result falls below 0, so the level is
                // clamped to 0.0.
                if (levelBeforeDown - 0.01d < 0.0d) {
                    loweredLevel = 0.0f;
                } else {
                    loweredLevel = levelBeforeDown - 0.01f;
                }
                if (SessionManager.hasSession()) {
                    CastCommandSender controller2 = (CastCommandSender) musicCastActivity2.volumeHelperLazy.getValue();
                    if (!controller2.sendVolumeKey(CastCommand.VOLUME_DOWN, musicCastActivity2, null, null)) {
                        CountDownTimer countDownTimer2 = musicCastActivity2.volumeTimer;
                        if (countDownTimer2 != null) {
                            countDownTimer2.cancel();
                            return;
                        }
                        return;
                    }
                } else if (musicCastActivity2.usesKeyControl()) {
                    musicCastActivity2.lastCommand = "VolumeDown";
                    if (ThreadUtil.isActive()) {
                        ThreadUtil.sendCommand(musicCastActivity2.lastCommand);
                    } else {
                        KeyControl keyControl2 = musicCastActivity2.keyControl;
                        if (keyControl2 != null) {
                            keyControl2.volumeDown(musicCastActivity2.responseListener);
                        }
                    }
                } else {
                    VolumeControl volumeControl2 = musicCastActivity2.volumeControl;
                    if (volumeControl2 != null) {
                        volumeControl2.setVolume(loweredLevel, null);
                    }
                }
                if (!musicCastActivity2.isVolumeUpdateSuppressed()) {
                    musicCastActivity2.volumeLevel = loweredLevel;
                    MusicCastHelper.updateVolumeText(musicCastActivity2, loweredLevel);
                    return;
                }
                return;
        }
    }
}
