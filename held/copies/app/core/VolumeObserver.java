/*
 * Receives content change notifications on the given Handler and, for each burst of changes,
 * queues a background task on a single-thread executor. The task is given this observer.
 * lastVolume starts at −1, and the AudioManager and callback are kept on the instance alongside
 * it.
 */
package app.core;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class VolumeObserver extends ContentObserver {
    public final Handler handler;
    public final Context context;
    public final AudioManager audioManager;
    public final VolumeCallback callback;
    public final AtomicReference lastVolume;
    public final AtomicBoolean pending;
    public final ExecutorService executor;

    public VolumeObserver(Handler handler, Context context, VolumeCallback callback) {
        super(handler);
        this.lastVolume = new AtomicReference(-1.0F);
        this.pending = new AtomicBoolean(false);
        this.executor = Executors.newSingleThreadExecutor();
        this.handler = handler;
        this.context = context;
        Object systemService = this.context.getSystemService("audio");
        this.audioManager = (AudioManager) systemService;
        this.callback = callback;
    }

    @Override
    public void onChange(boolean selfChange) {
        // getAndSet checks and sets the flag in one atomic step, so concurrent onChange calls
        // queue only one task. While pending is true, further changes are dropped; nothing in this
        // class sets it back to false.
        if (!this.pending.getAndSet(true)) {
            TaskRunnable3 task = new TaskRunnable3(4, this);
            this.executor.submit(task);
        }
    }
}
