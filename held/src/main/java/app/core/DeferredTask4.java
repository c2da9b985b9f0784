/*
 * Runnable that drives a TaskDrainer. Kind 0 moves the work onto the drainer's executor by
 * submitting a kind-1 task there, while kind 1 and any other kind drain on whichever thread runs
 * them.
 */
package app.core;

public final class DeferredTask4 implements Runnable {
    public final int kind;
    public final TaskDrainer owner;

    public DeferredTask4(TaskDrainer drainer, int i) {
        this.kind = i;
        this.owner = drainer;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        TaskDrainer drainer = this.owner;
        switch (i) {
            case 0:
                drainer.executor.execute(new DeferredTask4(drainer, 1));
                return;
            case 1:
                drainer.drain();
                return;
            default:
                drainer.drain();
                return;
        }
    }
}
