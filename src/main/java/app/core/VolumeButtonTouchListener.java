/*
 * Implements press-and-hold volume buttons on MediaCastActivity. A press logs an analytics event
 * and starts a MediaVolumeTimer, which is stored in the activity's countDownTimer field. A release
 * or cancel stops that timer, so volume keeps changing only while the finger stays down. Direction
 * 0 is volume up and creates the timer with argument 1; any other direction is volume down and
 * uses argument 0. Both branches consume every touch event.
 */
package app.core;

import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.View;

import com.obrinex.screenmirroring.casttotv.miracast.screen.media_cast.MediaCastActivity;
import kotlin.jvm.internal.Intrinsics;

public final class VolumeButtonTouchListener implements View.OnTouchListener {
    public final int direction;
    public final MediaCastActivity activity;

    public VolumeButtonTouchListener(MediaCastActivity mediaCastActivity, int direction) {
        this.direction = direction;
        this.activity = mediaCastActivity;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View v, MotionEvent event) {
        MediaCastActivity mediaCastActivity = this.activity;
        switch (this.direction) {
            case 0: {
                Intrinsics.checkNotNull(event);
                // Masking removes the pointer index, leaving the action.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        if (Analytics.instance == null) {
                            Analytics.instance = new Analytics(2);
                        }
                        Analytics analytics = Analytics.instance;
                        Intrinsics.checkNotNull(analytics);
                        analytics.logEvent("CastMediaScr_VolumeUp_Clicked");
                        // The timer is stored on the activity so the matching up or cancel event
                        // can stop it.
                        mediaCastActivity.countDownTimer = new MediaVolumeTimer(mediaCastActivity, 1).start();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // The field may still be null if no press started a timer, so it is
                        // checked before cancel.
                        CountDownTimer countDownTimer = mediaCastActivity.countDownTimer;
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                            break;
                        }
                        break;
                }
                // Returning true consumes the event, so the view keeps getting later events of the
                // gesture, including the release that stops the timer.
                return true;
            }
            // Any direction other than 0 uses volume-down logging and a timer with argument 0.
            default: {
                Intrinsics.checkNotNull(event);
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        if (Analytics.instance == null) {
                            Analytics.instance = new Analytics(2);
                        }
                        Analytics analytics = Analytics.instance;
                        Intrinsics.checkNotNull(analytics);
                        analytics.logEvent("CastMediaScr_VolumeDown_Clicked");
                        mediaCastActivity.countDownTimer = new MediaVolumeTimer(mediaCastActivity, 0).start();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        CountDownTimer countDownTimer2 = mediaCastActivity.countDownTimer;
                        if (countDownTimer2 != null) {
                            countDownTimer2.cancel();
                            break;
                        }
                        break;
                }
                return true;
            }
        }
    }
}
