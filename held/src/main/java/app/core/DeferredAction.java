/*
 * Runnable bound to a Service. Every kind branch only dereferences service.owner, so run throws
 * NullPointerException when owner is null and has no other effect.
 */
package app.core;

import android.os.Bundle;

public final class DeferredAction implements Runnable {
    public final int kind;
    public final Service service;

    public DeferredAction(Service service, int i, int i2, int i3, int i4, int i5, Bundle bundle) {
        // Sets kind to 2 whatever the arguments are; only the Service is kept.
        this.kind = 2;
        this.service = service;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                this.service.owner.getClass();
                break;
            case 1:
                this.service.owner.getClass();
                break;
            case 2:
                this.service.owner.getClass();
                break;
            default:
                this.service.owner.getClass();
                break;
        }
    }

    public DeferredAction(Service service, Bundle bundle, int i) {
        // Here the caller chooses kind; the bundle is not stored.
        this.kind = i;
        this.service = service;
    }
}
