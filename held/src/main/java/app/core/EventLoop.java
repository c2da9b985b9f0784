/*
 * Holds a lazily created task queue and a packed use count that triggers shutdown once it falls to
 * zero or below.
 */
package app.core;

public abstract class EventLoop extends SessionEventAdapter {
    public static final int INITIAL_STATE;
    public FrameQueue queue;
    public long pending;
    public boolean shutdownWhenIdle;

    static {
        INITIAL_STATE = 0;
    }

    public final boolean processNextTask() {
        FrameQueue queue = this.queue;
        if (queue != null) {
            // Returns false when no queue exists yet or the queue is empty, so callers can loop
            // until false.
            QueuedTask task = (QueuedTask) (queue.isEmpty() ? null : queue.removeFirst());
            if (task != null) {
                task.run();
                return true;
            }
        }
        return false;
    }

    public void scheduleDelayed(long delay, DelayedTask block) {
        DefaultScheduler.INSTANCE.schedule(delay, block);
    }

    @Override
    public final SessionEventAdapter limitParallelism(int parallelism) {
        Preconditions2.checkParallelism(parallelism);
        return this;
    }

    // Unconfined uses are counted in the upper 32 bits.
    public final void decrementUseCount(boolean unconfined) {
        // Example: one confined and one unconfined use give pending 4294967297, and removing both
        // brings it back to 0.
        long delta = unconfined ? 4294967296L : 1;
        this.pending -= delta;
        if (this.pending <= 0 && this.shutdownWhenIdle) {
            this.shutdown();
        }
    }

    public final void enqueue(QueuedTask task) {
        FrameQueue queue = this.queue;
        if (queue == null) {
            queue = new FrameQueue();
            this.queue = queue;
        }
        queue.addLast(task);
    }

    public final void incrementUseCount(boolean unconfined) {
        long delta;
        if (unconfined) {
            delta = 4294967296L;
        } else {
            delta = 1;
        }
        this.pending += delta;
        // Only confined uses set shutdownWhenIdle, so a loop that has only had unconfined uses
        // never shuts itself down in decrementUseCount.
        if (!unconfined) {
            this.shutdownWhenIdle = true;
        }
    }

    public abstract void shutdown();

    public abstract Thread getThread();

    public abstract long runNextEvent();
}
