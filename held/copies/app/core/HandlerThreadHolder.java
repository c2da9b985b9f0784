/*
 * Keeps a shared HandlerThread and its Looper alive under a reference count, with lock guarding
 * all changes to the count and the two references. Each release call lowers refCount, and when the
 * count reaches zero while a thread is held, it quits that thread and clears both references.
 */
package app.core;

import android.os.HandlerThread;
import android.os.Looper;
import androidx.media3.common.util.Assertions;

public final class HandlerThreadHolder {
    public final Object lock;
    public HandlerThread thread;
    public int refCount;
    public Looper looper;

    public HandlerThreadHolder(int type) {
        switch (type) {
            case 1:
                this.lock = new Object();
                looper = null;
                thread = null;
                refCount = 0;
                return;
            default:
                this.lock = new Object();
                looper = null;
                thread = null;
                refCount = 0;
        }
    }

    public void release() {
        synchronized (this.lock) {
            // Fails when called more times than the count allows. For example, refCount 1 with a
            // thread held: release drops the count to 0 and quits the thread, and a second release
            // then fails this check.
            Assertions.checkState(this.refCount > 0);
            this.refCount--;
            if (this.refCount == 0 && this.thread != null) {
                this.thread.quit();
                this.thread = null;
                this.looper = null;
            }
        }
    }

    public void releaseThread() {
        synchronized (this.lock) {
            Preconditions2.checkState(this.refCount > 0);
            this.refCount--;
            if (this.refCount == 0 && this.thread != null) {
                this.thread.quit();
                this.thread = null;
                this.looper = null;
            }
        }
    }
}
