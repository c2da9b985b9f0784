/*
 * Callback object whose variant picks what apply does; apply returns Unit in both cases. Variant 0
 * settles a JobHolder from a completion throwable. Any other variant releases a Releasable while
 * holding the target lock.
 */
package app.core;

import java.io.IOException;
import java.util.concurrent.CancellationException;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class CompletionHandler
extends AbstractTask
implements Applier {
    public final int variant;
    public final Object target;
    public final Object argument;

    public CompletionHandler(int n, Object object, Object object2) {
        super(1);
        this.variant = n;
        this.target = object;
        this.argument = object2;
    }

    @Override
    public final Object apply(Object object) {
        switch (this.variant) {
            case 0: {
                // A null throwable means success, and the holder completes with the deferred
                // result. Cancellation marks the holder cancelled, and its future, result handle
                // and fallback references are dropped only when the wrapped future really cancels,
                // with interruption. Any other error fails the holder.
                Throwable throwable = (Throwable)object;
                JobHolder holder = (JobHolder)this.target;
                if (throwable != null) {
                    if (throwable instanceof CancellationException) {
                        holder.cancelled = true;
                        FutureWrapper future = holder.future;
                        if (future != null && future.future.cancel(true)) {
                            holder.resultHandle = null;
                            holder.future = null;
                            holder.fallback = null;
                        }
                    } else {
                        holder.fail(throwable);
                    }
                } else {
                    holder.complete(((DeferredResult)this.argument).getResult());
                }
                return Unit.INSTANCE;
            }
            default: {
                // The IOException argument must be non-null. Release runs inside the lock, so it
                // cannot overlap other code synchronized on the same target.
                Intrinsics.checkNotNullParameter((IOException)object, "it");
                Object lock = this.target;
                Releasable releasable = (Releasable)this.argument;
                synchronized (lock) {
                    releasable.release();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
