/*
 * Callable that loads from owner.source with the stored context: mode 0 calls load and any other
 * mode calls loadAlternate, so the work runs on whichever thread invokes call.
 */
package app.core;

import android.content.Context;

import java.util.concurrent.Callable;

public final class ContextCallable implements Callable {
    public final int mode;
    public final ServiceOwner owner;
    public final Context context;

    public ContextCallable(ServiceOwner owner, Context context, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.context = context;
    }

    @Override
    public final Object call() {
        switch (this.mode) {
            case 0:
                return this.owner.source.load(this.context);
            default:
                return this.owner.source.loadAlternate(this.context);
        }
    }
}
