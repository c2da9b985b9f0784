/*
 * A FutureSource2 that returns a combining future built over two references to the completed EMPTY
 * future, run on the shared executor, and reports status 47.
 */
package app.core;

import com.google.common.util.concurrent.ListenableFuture;

public final class PreloadTask implements FutureSource2 {
    @Override // app.core.FutureSource2
    public final ListenableFuture getFuture() {
        CompletedFuture future = CompletedFuture.EMPTY;
        ((Boolean) ConfigHolder2.INSTANCE.flags.get(AdsSettings.PRELOAD_ENABLED)).booleanValue();
        FutureList futures = OrderedSet.copyOf(new ListenableFuture[]{future, future});
        FutureCallable callable = new FutureCallable(future);
        TaskExecutor executor = SharedExecutors.executor;
        // The CombineTask is attached to combined before init runs, so the future already has its
        // task when init starts it.
        CombiningFuture combined = new CombiningFuture(futures, true, false);
        combined.task = new CombineTask(combined, callable, executor);
        combined.init();
        return combined;
    }

    @Override // app.core.FutureSource2
    public final int getStatus() {
        return 47;
    }
}
