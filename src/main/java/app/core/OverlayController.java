package app.core;

import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.functions.Function1;

/**
 * Drives the splash progress: once shown, it counts from 1 to 100 on the main thread, one step
 * every STEP_MS, and hands each step to the callback (an Applier or one-argument function). A
 * dismissed controller stops counting and stays dismissed.
 */
public final class OverlayController {
    public static final long STEP_MS = 30L;
    public static final int LAST_STEP = 100;

    public boolean visible;
    public boolean dismissed;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Object callback;
    private int step;
    private final Runnable tick = this::onTick;

    public void show(Object callback) {
        if (dismissed) {
            return;
        }
        handler.removeCallbacks(tick);
        this.callback = callback;
        step = 0;
        visible = true;
        handler.postDelayed(tick, STEP_MS);
    }

    public void dismiss() {
        dismissed = true;
        visible = false;
        handler.removeCallbacks(tick);
    }

    private void onTick() {
        if (dismissed) {
            return;
        }
        step++;
        if (callback instanceof Applier) {
            ((Applier) callback).apply(step);
        } else if (callback instanceof Function1) {
            ((Function1) callback).invoke(step);
        }
        if (step < LAST_STEP) {
            handler.postDelayed(tick, STEP_MS);
        } else {
            visible = false;
        }
    }
}
