/*
 * One-shot gate that lets threads wait until another thread opens it. Waiters in await or block
 * sleep on this object's monitor until open sets the flag and calls notifyAll, and no method ever
 * clears the flag. block limits the wait with a millisecond timeout measured by
 * SystemClock.elapsedRealtime. Both waiting methods keep waiting when interrupted, then restore
 * the thread's interrupt status before they return.
 */
package app.core;

import android.os.SystemClock;

public final class BlockingGate {

    public final TimeSource clock;
    public boolean opened;

    public BlockingGate() {
        this(TimeSource.DEFAULT);
    }

    public BlockingGate(TimeSource clock) {
        this.clock = clock;
    }

    public final synchronized void await() {
        boolean interrupted = false;
        // The loop checks opened again after each wakeup because wait can return before open has
        // run.
        while (!this.opened) {
            try {
                this.clock.getClass();
                wait();
            } catch (InterruptedException e) {
                interrupted = true;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }

    public final synchronized boolean block(long timeoutMs) {
        // A zero or negative timeout reports the current state at once, without waiting.
        if (timeoutMs <= 0) {
            return this.opened;
        }
        this.clock.getClass();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        long endTime = elapsedRealtime + timeoutMs;
        // The end time overflowed, so wait without a deadline.
        if (endTime < elapsedRealtime) {
            await();
        } else {
            boolean interrupted = false;
            // Example: with the clock at 1000 and a timeout of 500, endTime is 1500; a wakeup at
            // 1200 waits 300 more, and at 1500 the loop ends even if the gate is still closed.
            while (!this.opened && elapsedRealtime < endTime) {
                try {
                    this.clock.getClass();
                    wait(endTime - elapsedRealtime);
                } catch (InterruptedException e) {
                    interrupted = true;
                }
                this.clock.getClass();
                elapsedRealtime = SystemClock.elapsedRealtime();
            }
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
        return this.opened;
    }

    /**
     * Only the first call opens the gate and returns true; later calls return false and notify no
     * one.
     */
    public final synchronized boolean open() {
        if (this.opened) {
            return false;
        }
        this.opened = true;
        notifyAll();
        return true;
    }
}
