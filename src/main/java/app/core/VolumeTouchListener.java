/*
 * Handles presses on the video cast screen's volume controls. Mode 0 is the up control and any
 * other mode the down control; they differ only in the event name logged and the VolumeTimer kind.
 * A press logs an analytics event and stores a started timer in activity.hideTimer, and a release
 * or cancel stops that timer. Both modes share the same activity field.
 */
package app.core;

import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.View;

import com.obrinex.screenmirroring.casttotv.miracast.screen.video_cast.VideoCastActivity;
import kotlin.jvm.internal.Intrinsics;

public final class VolumeTouchListener implements View.OnTouchListener {
    public final int mode;
    public final VideoCastActivity activity;

    public VolumeTouchListener(VideoCastActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNull(event);
                // Masking drops the pointer-index bits.
                int actionmasked = event.getAction() & MotionEvent.ACTION_MASK;
                // Actions other than down, up and cancel, such as moves, are consumed without
                // effect.
                if (actionmasked != MotionEvent.ACTION_DOWN) {
                    // Cancel is handled like up, so a gesture taken over elsewhere still stops the
                    // running timer.
                    if (actionmasked == MotionEvent.ACTION_UP || actionmasked == MotionEvent.ACTION_CANCEL) {
                        CountDownTimer countDownTimer = this.activity.hideTimer;
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                        }
                    }
                } else {
                    // Analytics is created on the first press and reused after that.
                    if (Analytics.instance == null) {
                        Analytics.instance = new Analytics(2);
                    }
                    Analytics appHelper = Analytics.instance;
                    Intrinsics.checkNotNull(appHelper);
                    appHelper.logEvent("VideoCastScr_UpVolume_Clicked");
                    // The started timer is stored on the activity so that the release branch can
                    // cancel it.
                    this.activity.hideTimer = new VolumeTimer(this.activity, 0).start();
                }
                // Returning true consumes every event, which is what lets the view receive the up
                // event after a down.
                return true;
            default:
                // Every mode other than 0 takes this path, logging the down-volume event and
                // starting timer kind 1.
                Intrinsics.checkNotNull(event);
                int actionmasked2 = event.getAction() & MotionEvent.ACTION_MASK;
                if (actionmasked2 != MotionEvent.ACTION_DOWN) {
                    if (actionmasked2 == MotionEvent.ACTION_UP || actionmasked2 == MotionEvent.ACTION_CANCEL) {
                        CountDownTimer countDownTimer2 = this.activity.hideTimer;
                        if (countDownTimer2 != null) {
                            countDownTimer2.cancel();
                        }
                    }
                } else {
                    if (Analytics.instance == null) {
                        Analytics.instance = new Analytics(2);
                    }
                    Analytics appHelper2 = Analytics.instance;
                    Intrinsics.checkNotNull(appHelper2);
                    appHelper2.logEvent("VideoCastScr_DownVolume_Clicked");
                    this.activity.hideTimer = new VolumeTimer(this.activity, 1).start();
                }
                return true;
        }
    }
}
