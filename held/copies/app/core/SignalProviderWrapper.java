/*
 * Implements SignalProvider by passing the token, signal generation, input event, event count,
 * click URL and signal URL calls to the repository held in primaryProvider, and builds the signal
 * future along one of two asynchronous chains chosen by useAdSource. With useAdSource set, the ad
 * source's future has any Throwable mapped by the timeout mapper and then passes through
 * TaskDispatcher2 steps 1 and 2 in that order. Otherwise the fallback provider's load future has
 * failures mapped by the failure mapper, passes through step 0, and gets a logging listener. Every
 * stage runs on the direct executor, so each step runs on whichever thread completes the previous
 * one.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.view.InputEvent;
import android.view.View;

import com.google.common.util.concurrent.ListenableFuture;

public final class SignalProviderWrapper implements SignalProvider {

    public final ValueHolder adSource;
    public final long timeoutMillis;
    public final ValueHolder primaryProvider;
    /**
     * Set at construction, so every getSignalFuture call on one instance takes the same chain.
     */
    public final boolean useAdSource;
    public final ValueHolder fallbackProvider;

    public SignalProviderWrapper(ValueHolder valueHolder, ValueHolder valueHolder2,
            ValueHolder fallbackProvider, boolean useAdSource, long j) {
        this.adSource = valueHolder;
        this.primaryProvider = valueHolder2;
        this.fallbackProvider = fallbackProvider;
        this.useAdSource = useAdSource;
        this.timeoutMillis = j;
    }

    @Override
    public final String getToken() {
        // Each delegating call asks the holder for the repository at call time instead of keeping
        // it in a field.
        return ((Repository) this.primaryProvider.get()).getToken();
    }

    @Override
    public final ListenableFuture generateSignals(Context arg1, View arg2, Activity arg3) {
        return ((Repository) this.primaryProvider.get()).generateSignals(arg1, arg2, arg3);
    }

    @Override
    public final ListenableFuture getSignalFuture() {
        DirectExecutor3 executor;
        ListenableFuture transform;
        if (this.useAdSource) {
            ListenableBridge bridge = ListenableBridge.from(((com.google.android.gms.internal.ads.k) this.adSource.get()).a());
            // Catching before the transforms means a failed source still produces a value,
            // supplied by the timeout mapper, for the next step.
            ListenableFuture catching = FutureUtil.catching(bridge,
                    Throwable.class, ExceptionMappers.timeout, DirectExecutor3.INSTANCE);
            TaskDispatcher2 firstStep = new TaskDispatcher2(this, 1);
            ListenableFuture transform2 = FutureUtil.transformAsync(catching, firstStep, DirectExecutor3.INSTANCE);
            executor = DirectExecutor3.INSTANCE;
            transform = FutureUtil.transformAsync(transform2, new TaskDispatcher2(this, 2), executor);
        } else {
            ListenableBridge fallbackBridge = ListenableBridge.from(((Provider2) this
                    .fallbackProvider.get()).load());
            ListenableFuture catching2 = FutureUtil.catching(fallbackBridge,
                    Throwable.class, ExceptionMappers.failure, DirectExecutor3.INSTANCE);
            TaskDispatcher2 fallbackStep = new TaskDispatcher2(this, 0);
            ListenableFuture transform3 = FutureUtil.transformAsync(catching2, fallbackStep, DirectExecutor3.INSTANCE);
            executor = DirectExecutor3.INSTANCE;
            transform = transform3;
            // Only the fallback chain gets this listener; it runs once the transformed future
            // completes, whether it succeeds or fails.
            transform.addListener(new LoggingCallback(19, this), executor);
        }
        return transform;
    }

    @Override
    public final void recordInputEvent(InputEvent arg2) {
        ((Repository) this.primaryProvider.get()).recordInputEvent(arg2);
    }

    @Override
    public final int getEventCount() {
        return ((Repository) this.primaryProvider.get()).getEventCount();
    }

    @Override
    public final ListenableFuture getClickUrl(Context arg1, String arg2, View arg3) {
        return ((Repository) this.primaryProvider.get()).getClickUrl(arg1, arg2, arg3);
    }

    @Override
    public final ListenableFuture getSignalUrls(Context arg1) {
        return ((Repository) this.primaryProvider.get()).getSignalUrls(arg1);
    }
}
