/*
 * Provider3 whose get result depends on the kind fixed at construction: kind 0 returns the owner's
 * remoteService cast to RemoteService6, and any other kind returns the owner itself.
 */
package app.core;

public final class LazyValueSupplier implements Provider3 {
    public final int kind;
    public final TaskCompleteListener owner;

    public LazyValueSupplier(TaskCompleteListener taskCompleteListener1, int switchPadding) {
        this.kind = switchPadding;
        this.owner = taskCompleteListener1;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return (RemoteService6) this.owner.remoteService;
            default:
                return this.owner;
        }
    }
}
