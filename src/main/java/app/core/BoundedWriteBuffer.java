/*
 * Holds copies of written byte frames in a queue bounded by capacity and guarded by one
 * ReentrantLock, and keeps counters for writes, drops, peak size and congestion. write copies the
 * data and makes room by discarding the oldest frames. Once a priority frame has been seen, it
 * discards whole runs of non-priority frames and then rejects non-priority writes for a while.
 * Congestion is the time the queue stays at or above threshold. close and clear take the same
 * lock, and close wakes threads waiting on notEmpty.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import kotlin.jvm.internal.Intrinsics;

public final class BoundedWriteBuffer {
    public final int capacity;
    public final Function0 clock;
    public long congestionStart;
    public final boolean blocking = true;
    public long deadline = Long.MAX_VALUE;
    public long dropCount = 0;
    public long dropStartTime = 0;
    public boolean hasPriority = false;
    public boolean inCongestion = false;
    public long lastWriteId;
    public long maxCongestionTime = 0;
    public int maxQueueSize = 0;
    public final Condition notEmpty;
    public boolean pendingDrop = false;
    public final kotlin.collections.ArrayDeque queue;
    public long totalCongestionTime = 0;
    public final int threshold;
    public volatile boolean closed = false;
    public volatile boolean waitingForSpace = false;
    public int unusedCount;
    public long unusedMark;
    public long unusedTotal;

    public final ReentrantLock lock;
    public final long timeoutMillis;

    public long writeCount = 0;

    public BoundedWriteBuffer(int i4) {
        DefaultClock defaultClock = DefaultClock.INSTANCE;
        this.capacity = i4;
        this.timeoutMillis = 5000L;
        this.clock = defaultClock;
        this.queue = new kotlin.collections.ArrayDeque();
        ReentrantLock reentrantLock = new ReentrantLock();
        this.lock = reentrantLock;
        this.notEmpty = reentrantLock.newCondition();
        // A quarter of capacity, never below 1: capacity 10 gives 2 and capacity 3 gives 1.
        this.threshold = Math.max(1, i4 / 4);
    }

    /**
     * The caller must hold the lock and the queue must be non-empty, because the first removeFirst
     * runs unconditionally.
     */
    public final void dropOldest() {
        kotlin.collections.ArrayDeque frameQueue = this.queue;
        frameQueue.removeFirst();
        this.dropCount++;
        if (this.hasPriority) {
            // keep dropping until a priority frame is at the head
            while (!frameQueue.isEmpty() && !Intrinsics.areEqual(((QueuedFrame) frameQueue.first()).priority, Boolean.TRUE)) {
                frameQueue.removeFirst();
                this.dropCount++;
            }
            // The queue is now empty because no priority frame was found. pendingDrop then makes
            // write reject non-priority frames, timed from dropStartTime.
            if (frameQueue.isEmpty()) {
                this.pendingDrop = true;
                this.dropStartTime = ((Number) this.clock.invoke()).longValue();
            }
        }
    }

    public final void clear() {
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            this.queue.clear();
            this.pendingDrop = false;
            // Recomputing with the emptied queue ends any open congestion period and adds it to
            // the totals.
            updateCongestion(((Number) this.clock.invoke()).longValue());
        } finally {
            reentrantLock.unlock();
        }
    }

    public final void close() {
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            // Repeat calls return here, so waiters are signalled only by the first close.
            if (this.closed) {
                return;
            }
            this.closed = true;
            this.notEmpty.signalAll();
        } finally {
            reentrantLock.unlock();
        }
    }

    public final boolean isCurrentWrite(long j) {
        // -1 matches any write without taking the lock.
        if (j == -1) {
            return true;
        }
        Lock guard = this.lock;
        guard.lock();
        try {
            return j == this.lastWriteId;
        } finally {
            guard.unlock();
        }
    }

    /**
     * Callers here hold the lock. Crossing the threshold upward records a start time, and falling
     * below adds the elapsed time to the totals. For example, a start of 100 and a drop below at
     * 250 adds 150 and raises the maximum to 150 if it was lower.
     */
    public final void updateCongestion(long j) {
        if (this.queue.size() >= this.threshold) {
            if (this.inCongestion) {
                return;
            }
            this.inCongestion = true;
            this.congestionStart = j;
            return;
        }
        if (!this.inCongestion) {
            return;
        }
        long elapsed = j - this.congestionStart;
        this.totalCongestionTime += elapsed;
        if (elapsed > this.maxCongestionTime) {
            this.maxCongestionTime = elapsed;
        }
        this.inCongestion = false;
    }

    public final void write(byte[] data, int length, Boolean bool) {
        long now;
        Intrinsics.checkNotNullParameter(data, "data");
        // This is a quick exit before locking, and lengths of zero or less are ignored. closed is
        // tested again under the lock because close can run between this read and acquiring the
        // lock.
        if (this.closed || length <= 0) {
            return;
        }
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            if (this.closed) {
                return;
            }
            if (Intrinsics.areEqual(bool, Boolean.TRUE)) {
                // write only ever sets this to true, which switches dropOldest to discarding runs
                // of non-priority frames.
                this.hasPriority = true;
            }
            boolean dropWhenFull = this.blocking;
            kotlin.collections.ArrayDeque frameQueue = this.queue;
            if (dropWhenFull || !this.waitingForSpace) {
                // Discards oldest frames until the queue is below capacity, so the new frame fits.
                while (frameQueue.size() >= this.capacity) {
                    dropOldest();
                }
            } else {
                // wait briefly for space before dropping the oldest frame
                int attempts = 0;
                while (frameQueue.size() >= this.capacity && !this.closed && attempts < 5) {
                    try {
                        this.notEmpty.await(10L, TimeUnit.MILLISECONDS);
                        attempts++;
                    } catch (InterruptedException unused) {
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
                if (this.closed) {
                    return;
                }
                if (frameQueue.size() >= this.capacity) {
                    dropOldest();
                }
            }
            now = ((Number) this.clock.invoke()).longValue();
            // Counts every write that gets this far, including ones rejected just below.
            this.writeCount++;
            if (this.pendingDrop) {
                // While a drop is pending, a non-priority frame arriving within 2000000000 clock
                // units of dropStartTime is counted as dropped and not queued. A priority frame,
                // or any write after that window, clears the pending state and is queued.
                if (!Intrinsics.areEqual(bool, Boolean.TRUE) && now - this.dropStartTime <= 2000000000) {
                    this.dropCount++;
                    updateCongestion(now);
                    return;
                }
                this.pendingDrop = false;
            }
            // Copying exactly length bytes lets callers reuse their array after write returns. A
            // length beyond data.length pads the copy with zeros.
            byte[] copy = Arrays.copyOf(data, length);
            Intrinsics.checkNotNullExpressionValue(copy, "copyOf(...)");
            frameQueue.addLast(new QueuedFrame(copy, now, bool));
            int queued = frameQueue.size();
            if (queued > this.maxQueueSize) {
                this.maxQueueSize = queued;
            }
            updateCongestion(now);
            this.notEmpty.signalAll();
        } finally {
            reentrantLock.unlock();
        }
    }
}
