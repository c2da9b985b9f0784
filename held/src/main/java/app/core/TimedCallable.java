/*
 * Wraps a Callable so that, when it runs, the time since the wrapper was built is logged in
 * microseconds and the thread is tagged for the length of the call. startTime is taken at
 * construction, so the logged value spans construction to the start of call, not the task's own
 * run time. The previous tag is restored in finally, even when the task throws.
 */
package app.core;

import com.amazon.whisperlink.util.Log;
import java.util.concurrent.Callable;

public final class TimedCallable implements Callable {
    public final Callable task;
    public final String tag;
    public final long startTime = System.nanoTime() / 1000;

    public TimedCallable(String tag, Callable task) {
        this.tag = tag;
        this.task = task;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        Log.logTiming("WHISPERLINK_THREADPOOL_TASK_TIME_TO_RUN_", 5, (System.nanoTime() / 1000) - this.startTime);
        String tag = this.tag;
        String previousName = ThreadUtils.applyTag(tag);
        try {
            return this.task.call();
        } finally {
            ThreadUtils.restoreTag(tag, previousName);
        }
    }
}
