package app.core;

import java.io.Serializable;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * Base of the app's suspend blocks written out as state machines: a block of the given arity is
 * started with invoke(receiver, continuation), which creates a fresh copy bound to that
 * continuation and runs invokeSuspend. The copy is itself the continuation that the block passes
 * to the suspend calls it makes; each resumption runs invokeSuspend again with the result (a
 * failure arrives boxed, for ResultKt.throwOnFailure), and the final value or error goes on to the
 * completion.
 */
public abstract class SuspendBlock implements Continuation<Object>, Serializable {
    public final int arity;
    public final Continuation<Object> completion;

    public SuspendBlock(int arity, Continuation<?> completion) {
        this.arity = arity;
        this.completion = (Continuation<Object>) completion;
    }

    public Continuation<?> create(Object value, Continuation<?> completion) {
        throw new UnsupportedOperationException("create(" + value + ") has not been overridden");
    }

    public abstract Object invokeSuspend(Object result);

    @Override
    public CoroutineContext getContext() {
        return completion.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        Object outcome;
        try {
            outcome = invokeSuspend(result);
            if (outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return;
            }
        } catch (Throwable error) {
            outcome = ResultKt.createFailure(error);
        }
        completion.resumeWith(outcome);
    }
}
