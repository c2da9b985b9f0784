/*
 * Adapts a suspend handler into a flow collector: each emitted value goes to the handler together
 * with the caller's continuation.
 */
package app.core;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

public final class FlowCollectorAdapter implements FlowCollector {
    public final SuspendHandler delegate;

    public FlowCollectorAdapter(CoroutineHolder delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        Object result = this.delegate.invoke(continuation, obj);
        // The suspension marker is returned unchanged so the coroutine can resume later; any other
        // result is replaced by Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
