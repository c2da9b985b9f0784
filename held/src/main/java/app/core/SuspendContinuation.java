/*
 * Kotlin continuation for DelayedPredicateCollector.emit. Its fields keep state across a
 * suspension, and on resume invokeSuspend stores the result and calls emit again with this
 * continuation.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {

    public Object spilled;
    public Object result;
    public int label;
    public final DelayedPredicateCollector owner;

    public SuspendContinuation(DelayedPredicateCollector owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // ORing in Integer.MIN_VALUE sets only the sign bit and leaves the lower bits of label
        // unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
