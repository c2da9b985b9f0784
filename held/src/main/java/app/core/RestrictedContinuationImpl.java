/*
 * Base for continuations with restricted suspension. Construction throws IllegalArgumentException
 * unless the completion is null or uses the NoContext context, and getContext always returns
 * NoContext.
 */
package app.core;

import kotlin.coroutines.Continuation;

public abstract class RestrictedContinuationImpl extends BaseContinuationImpl {
    public RestrictedContinuationImpl(Continuation continuation) {
        super(continuation);
        if (continuation != null && continuation.getContext() != NoContext.INSTANCE) {
            throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext");
        }
    }

    @Override
    public final CoroutineContextImpl getContext() {
        return NoContext.INSTANCE;
    }
}
