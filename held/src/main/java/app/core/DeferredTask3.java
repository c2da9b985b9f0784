/*
 * A Runnable bound to a ServiceOwner2 whose kind picks the step: kind 0 re-posts itself to the
 * owner's executor as kind 1, and any other kind runs the owner's pending work.
 */
package app.core;

public final class DeferredTask3 implements Runnable {
    public final int kind;
    public final ServiceOwner2 owner;

    public DeferredTask3(final ServiceOwner2 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                this.owner.runPending();
                return;
            }
            case 0: 
        }
        // kind 0 re-posts itself onto the owner's executor as kind 1
        final ServiceOwner2 owner = this.owner;
        final DeferredTask3 deferredTask3 = new DeferredTask3(owner, 1);
        owner.executor.execute(deferredTask3);
    }
}
