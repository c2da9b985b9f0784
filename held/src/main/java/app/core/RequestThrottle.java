/*
 * Sends crash reports through an event transport and keeps a token count that rises while its
 * bounded queue is full and falls while it is not. The queue is sized from maxTokens and feeds a
 * single-thread executor. submit wraps each report as a highest-priority event and schedules it
 * with a callback that receives this throttle.
 */
package app.core;

import android.os.SystemClock;
import android.util.Log;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class RequestThrottle {
    public final EventTransport dispatcher;
    public final ThreadPoolExecutor executor;
    public final JsonOptions listener;
    public final double maxTokens;
    public final long intervalMillis;
    public final double refillRate;
    public final ArrayBlockingQueue queue;
    public final int queueSize;
    public int tokens;
    public long lastUpdateMillis;
    public final long startTimeMillis;

    public RequestThrottle(EventTransport dispatcher, ThrottleSettings settings, JsonOptions listener) {
        double max = settings.maxTokens;
        double rate = settings.refillRate;
        long l = settings.intervalSeconds * 1000L;
        this.maxTokens = max;
        this.refillRate = rate;
        this.intervalMillis = l;
        this.dispatcher = dispatcher;
        this.listener = listener;
        this.startTimeMillis = SystemClock.elapsedRealtime();
        // Truncated to int for the queue capacity, so 3.7 gives 3; any value below 1 makes
        // ArrayBlockingQueue throw IllegalArgumentException.
        int i = (int) max;
        this.queueSize = i;
        this.queue = new ArrayBlockingQueue<>(i);
        this.executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, queue);
        this.tokens = 0;
        this.lastUpdateMillis = 0L;
    }

    public final int currentTokens() {
        if (lastUpdateMillis == 0L) {
            lastUpdateMillis = System.currentTimeMillis();
        }

        // Counts whole intervals since the last change, and intervalMillis must not be 0. Example:
        // with an interval of 60000 and 150000 ms elapsed, this gives 2, so a full queue moves
        // tokens from 5 to 7.
        int i = (int) ((System.currentTimeMillis() - lastUpdateMillis) / intervalMillis);
        int next;
        if (queue.size() == queueSize) {
            next = Math.min(100, tokens + i);
        } else {
            next = Math.max(0, tokens - i);
        }
        // The timestamp moves only when the count changes, so partial intervals keep adding up
        // across calls.
        if (tokens != next) {
            tokens = next;
            lastUpdateMillis = System.currentTimeMillis();
        }
        return next;
    }

    public final void submit(ReportWithSessionId report, TaskCompletionHelper source) {
        Log.isLoggable("FirebaseCrashlytics", 3);
        // True when submitted within 2 seconds of construction; the value is handed to the send
        // callback.
        boolean flag = SystemClock.elapsedRealtime() - this.startTimeMillis < 2000L;
        final ReportBase crashlyticsReport = report.getReport();
        final TransportEvent event = new TransportEvent(null, crashlyticsReport, EventPriority.HIGHEST, null);
        ReportSendCallback signal = new ReportSendCallback(flag, this, source, report);
        this.dispatcher.schedule(event, signal);
    }
}
