package app.core;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Keeps a PurchaseObserver registered with PurchaseManager for its owner's lifetime: it is taken
 * out again when the owner is destroyed.
 */
public final class PurchaseListener implements DefaultLifecycleObserver {
    public final PurchaseManager manager;
    public final PurchaseObserver observer;

    public PurchaseListener(PurchaseManager manager, PurchaseObserver observer) {
        this.manager = manager;
        this.observer = observer;
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        this.manager.observers.remove(this.observer);
        owner.getLifecycle().removeObserver(this);
    }
}
