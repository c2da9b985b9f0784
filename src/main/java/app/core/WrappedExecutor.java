/*
 * Runs each submitted runnable by handing it unchanged to the wrapped ExecutorService, so
 * threading and rejection follow that service; the FfmpegLogCallback given at construction is kept
 * as the owner field.
 */
package app.core;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class WrappedExecutor implements Executor {
    public final Executor delegate;
    public final FfmpegLogCallback owner;

    public WrappedExecutor(ExecutorService executorService, FfmpegLogCallback ffmpegLogCallback) {
        this.delegate = executorService;
        this.owner = ffmpegLogCallback;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        this.delegate.execute(runnable);
    }
}
