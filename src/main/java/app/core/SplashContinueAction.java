package app.core;

import android.os.SystemClock;

import com.obrinex.screenmirroring.casttotv.miracast.screen.start.StartActivity;

/**
 * The splash's wait after the progress (run by its MediaHelper, which hands over each step). Once
 * duration ms have passed, or the helper's count ends, the splash moves on once: kind 0 routes to
 * the next screen; kind 1 (a completion callback is pending) lets the splash ad helper decide,
 * which shows its ad or, without one, routes on.
 */
public final class SplashContinueAction implements Applier {
    public final int kind;
    public final StartActivity activity;
    public final long duration;
    public final long startedAt;
    public boolean done;

    public SplashContinueAction(StartActivity activity, long duration, int kind) {
        this.activity = activity;
        this.duration = duration;
        this.kind = kind;
        this.startedAt = SystemClock.elapsedRealtime();
    }

    @Override
    public final Object apply(Object obj) {
        int step = ((Integer) obj).intValue();
        if (this.done) {
            return null;
        }
        if (step < MediaHelper.LAST_STEP && SystemClock.elapsedRealtime() - this.startedAt < this.duration) {
            return null;
        }
        this.done = true;
        switch (this.kind) {
            case 1:
                this.activity.finishSplash(this.activity.completionCallback);
                return null;
            default:
                this.activity.proceedToNextScreen();
                return null;
        }
    }
}
