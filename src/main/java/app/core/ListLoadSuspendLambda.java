/*
 * Coroutine body that pushes the list held in an ErrorHolder into a DeviceScanFragment's router
 * display. Both modes do the same work, and create only copies the mode into new instances. invoke
 * builds a new instance for the given completion and runs its body at once with Unit. The body
 * rethrows a failed result before updating.
 */
package app.core;

import kotlinx.coroutines.CoroutineScope;

import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.ResultKt;

public final class ListLoadSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int mode;
    public final DeviceScanFragment handler;
    public final ErrorHolder holder;

    public ListLoadSuspendLambda(DeviceScanFragment handler, ErrorHolder holder, Continuation completion, int mode) {
        super(2, completion);
        this.mode = mode;
        this.handler = handler;
        this.holder = holder;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        switch(this.mode) {
            case 0:
                return (Continuation)(new ListLoadSuspendLambda(this.handler, this.holder, completion, 0));
            default:
                return (Continuation)(new ListLoadSuspendLambda(this.handler, this.holder, completion, 1));
        }
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope)scope;
        Continuation continuation = (Continuation)completion;
        switch(this.mode) {
            case 0:
                return ((ListLoadSuspendLambda)this.create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((ListLoadSuspendLambda)this.create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Unit unit = Unit.INSTANCE;
        ErrorHolder currentHolder = this.holder;
        DeviceScanFragment currentHandler = this.handler;
        switch(this.mode) {
            case 0:
                ResultKt.throwOnFailure(result);
                // holder.value must be a List, or the cast throws ClassCastException.
                currentHandler.updateRouters((List)currentHolder.value);
                return unit;
            default:
                ResultKt.throwOnFailure(result);
                currentHandler.updateRouters((List)currentHolder.value);
                return unit;
        }
    }
}
