package app.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.functions.Function1;

/**
 * The wait a screen runs before a full-screen ad: a progress count from 1 to 100 on the main
 * thread, one step every few milliseconds. The callback given to showAd gets each step (an
 * Applier or one-argument function gets the step number, a plain function or Runnable runs at the
 * end) and decides whether to show the ad or move on; listeners run when the count ends. The
 * flags are the screens' own record of the ad state.
 */
public final class MediaHelper {
    public static final int LAST_STEP = 100;

    public boolean enabled;
    public boolean active;
    public boolean isShowing;
    public boolean isShowingAd;
    public boolean adPending;
    public boolean isPlaying;
    public boolean finished;
    public boolean isFinished;
    /** Milliseconds per step; screens set one of the three names, the longest is used. */
    public long timeout = 30L;
    public long timeoutMillis = 30L;
    public long adTimeout = 30L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArrayList<Object> listeners = new CopyOnWriteArrayList<>();
    private Object callback;
    private int step;
    private boolean running;
    private final Runnable tick = this::onTick;

    /** Starts the count for callback, replacing any count in progress. */
    /** The elapsed realtime clock in microseconds (media timestamps). */
    public static long elapsedRealtimeMicros() {
        return android.os.SystemClock.elapsedRealtimeNanos() / 1000;
    }

    public void showAd(Object callback) {
        stop();
        this.callback = callback;
        step = 0;
        finished = false;
        isFinished = false;
        start();
    }

    public void runAfter(Object callback) {
        showAd(callback);
    }

    public void execute(Object callback) {
        showAd(callback);
    }

    /** Resumes a count that was set up but not running. */
    public void show() {
        if (callback != null && !finished) {
            start();
        }
    }

    public void start() {
        if (running) {
            return;
        }
        running = true;
        handler.postDelayed(tick, stepMillis());
    }

    public void startTimer() {
        start();
    }

    public boolean isTimerRunning() {
        return running;
    }

    public void addListener(Object listener) {
        listeners.add(listener);
    }

    public boolean isNetworkAvailable(Context context) {
        return NetworkChecker.isConnected(context);
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(tick);
    }

    public void cancel() {
        stop();
    }

    /** Stops the count and forgets its callback. */
    public void reset() {
        stop();
        callback = null;
        step = 0;
        finished = false;
        isFinished = false;
    }

    public void clear() {
        reset();
        listeners.clear();
    }

    public void release() {
        clear();
    }

    private long stepMillis() {
        return Math.max(timeout, Math.max(timeoutMillis, adTimeout));
    }

    private void onTick() {
        if (!running) {
            return;
        }
        step++;
        Object current = callback;
        if (current instanceof Applier) {
            ((Applier) current).apply(step);
        } else if (current instanceof Function1) {
            ((Function1) current).invoke(step);
        }
        if (step >= LAST_STEP) {
            running = false;
            finished = true;
            isFinished = true;
            if (!(current instanceof Applier || current instanceof Function1)) {
                ViewUtils.runCallback(current, null);
            }
            for (Object listener : listeners) {
                ViewUtils.runCallback(listener, null);
            }
            return;
        }
        handler.postDelayed(tick, stepMillis());
    }
}
