package app.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * A one-second countdown on the main thread that can be paused and started again from where it
 * stopped: while running, message 1 comes once a second until the time is used up.
 */
public abstract class CountdownTimerBase {
    public static final int MSG_TICK = 1;
    public static final long INTERVAL_MS = 1000L;

    public long remainingMs;
    public boolean running;
    public Handler handler;

    public CountdownTimerBase(long totalMs) {
        this.remainingMs = totalMs;
        this.handler = new Handler(Looper.getMainLooper(), this::handleTick);
    }

    private boolean handleTick(Message message) {
        if (message.what != MSG_TICK || !this.running) {
            return false;
        }
        if (this.remainingMs <= 0) {
            this.running = false;
            onFinish();
            return true;
        }
        onTick(this.remainingMs);
        this.remainingMs -= INTERVAL_MS;
        this.handler.sendEmptyMessageDelayed(MSG_TICK, INTERVAL_MS);
        return true;
    }

    /** Starts, or goes on after pause(), with the time that was left. */
    public final void start() {
        if (this.running) {
            return;
        }
        this.running = true;
        this.handler.sendEmptyMessage(MSG_TICK);
    }

    public final void pause() {
        this.running = false;
        this.handler.removeMessages(MSG_TICK);
    }

    public abstract void onTick(long remainingMs);

    public abstract void onFinish();
}
