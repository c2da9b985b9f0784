/*
 * Runs the owner's next step, either directly or through the owner's executor. Modes 0 and 1 call
 * owner.runNext() at once. Any other mode submits a new mode 1 task to owner.executor, so runNext
 * then happens on that executor.
 */
package app.core;

public final class RetryTask implements Runnable {
    public final int mode;
    public final Scheduler2 owner;

    public RetryTask(Scheduler2 owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
            case 1:
                owner.runNext();
                return;
            default:
                // Re-posts itself on the owner's executor.
                Scheduler2 scheduler2 = owner;
                scheduler2.getClass();
                RetryTask scheduler = new RetryTask(scheduler2, 1);
                scheduler2.executor.execute(scheduler);
                return;
        }
    }
}
