/*
 * Async step whose behaviour is fixed by the kind given at construction: each apply call returns a
 * ListenableFuture from one of the wrapper's two providers.
 */
package app.core;

import com.google.common.util.concurrent.ListenableFuture;

public final class TaskDispatcher2 implements AsyncProcessor {
    public final int kind;
    public final SignalProviderWrapper wrapper;

    public TaskDispatcher2(SignalProviderWrapper signalProviderWrapper, int i) {
        this.kind = i;
        this.wrapper = signalProviderWrapper;
    }

    @Override
    public final ListenableFuture apply(Object obj) {
        // Kind 1 fetches from fallbackProvider; 0 and every other value load from primaryProvider,
        // so kind 5 acts like 0.
        switch (this.kind) {
            case 0:
                Boolean bool = (Boolean) obj;
                return ((SignalRepository) this.wrapper.primaryProvider.invoke()).load();
            case 1:
                Request2 request2 = (Request2) obj;
                return ((Provider2) this.wrapper.fallbackProvider.invoke()).fetch();
            default:
                Boolean bool2 = (Boolean) obj;
                return ((SignalRepository) this.wrapper.primaryProvider.invoke()).load();
        }
    }
}
