/*
 * Runnable that forwards to a TaskOwner: kind 0 calls execute and any other kind calls end, with
 * the kind fixed when the task is built.
 */
package app.core;

public final class DelegatingTask implements Runnable {
    public final int kind;
    public final TaskOwner delegate;

    public DelegatingTask(TaskOwner delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                this.delegate.execute();
                break;
            default:
                this.delegate.end();
                break;
        }
    }
}
