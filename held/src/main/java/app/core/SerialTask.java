/*
 * AsyncTask base that runs queued tasks one at a time: when a task finishes, it clears the queue's
 * current slot, polls the next pending task, stores it as current and starts it on the queue's
 * executor.
 */
package app.core;

import android.os.AsyncTask;

import java.util.ArrayDeque;
import java.util.concurrent.ThreadPoolExecutor;

public abstract class SerialTask extends AsyncTask {
    public TaskQueue queue;
    public final Owner listener;

    public SerialTask(Owner listener) {
        this.listener = listener;
    }

    // Starts the next queued task once this one has finished.
    public void runNext(String result) {
        TaskQueue taskQueue = this.queue;
        // Without a queue nothing follows; when pending is empty, poll gives null and current
        // stays null.
        if (taskQueue != null) {
            taskQueue.current = null;
            AsyncTask nextTask = (SerialTask) ((ArrayDeque) taskQueue.pending).poll();
            taskQueue.current = nextTask;
            if (nextTask != null) {
                nextTask.executeOnExecutor((ThreadPoolExecutor) taskQueue.executor);
            }
        }
    }

    @Override
    public void onPostExecute(Object result) {
        // AsyncTask calls this on the main thread, so runNext changes the queue there.
        runNext((String) result);
    }
}
