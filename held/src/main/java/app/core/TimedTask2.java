/*
 * Wraps a Runnable to record its scheduling delay under a name before running it with the thread
 * tagged. After each run it resets the start time so that the next delay is measured from that
 * point.
 */
package app.core;

import com.amazon.whisperlink.util.Log;

public final class TimedTask2 implements Runnable {
    public final Runnable task;
    public final String tag;
    public final String name;
    public final long initialElapsed;
    public long startMicros;
    public long elapsed;

    public TimedTask2(long elapsed, String name, String tag, Runnable task, long initialElapsed) {
        this.name = name;
        this.tag = tag;
        this.task = task;
        this.initialElapsed = initialElapsed;
        // Times are kept in microseconds, from System.nanoTime divided by 1000.
        startMicros = System.nanoTime() / (long) 1000;
        this.elapsed = elapsed;
    }

    @Override
    public final void run() {
        long nextElapsed = initialElapsed;
        // Delay is now minus start minus the expected wait; for example, a start of 1000, an
        // elapsed of 200 and a run at 1500 record 300.
        double elapsedSinceStart = (double) (System.nanoTime() / (long) 1000 - startMicros - elapsed);
        Log.record(name, 5, elapsedSinceStart);
        String tag = this.tag;
        String previous = ThreadUtils.begin(tag);

        try {
            task.run();
        } finally {
            // The previous tag is restored even when the task throws.
            ThreadUtils.end(tag, previous);
            startMicros = System.nanoTime() / (long) 1000;
            // Later runs expect initialElapsed instead of the elapsed value passed to the
            // constructor.
            elapsed = nextElapsed;
        }

    }
}
