/*
 * Failure result carrying a volatile int that resumedUpdater changes atomically without locks.
 */
package app.core;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class ResumedFailure extends FailureResult {
    /**
     * The updater finds this field by name, so it must stay a volatile int named as given.
     */
    private volatile int _resumed$volatile;
    public static final AtomicIntegerFieldUpdater resumedUpdater = AtomicIntegerFieldUpdater.newUpdater(ResumedFailure.class, "_resumed$volatile");

    public ResumedFailure(Throwable th, boolean handled) {
        super(th, handled);
    }
}
