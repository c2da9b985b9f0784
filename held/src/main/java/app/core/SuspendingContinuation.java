/*
 * Holds the state of a suspended AppComponent.process call: the spilled arguments, the label and
 * the resume result. invokeSuspend stores the result, sets the sign bit of resumeFlags to mark a
 * resume, and re-enters process with this continuation.
 */
package app.core;

import java.io.Serializable;

public final class SuspendingContinuation extends Continuation2 {
    public Object firstArg;
    public Object secondArg;
    public Serializable serializableArg;
    public ErrorHolder collector;
    public boolean isCancelled;
    public int label;
    public Object result;
    public int resumeFlags;
    public final AppComponent owner;

    public SuspendingContinuation(AppComponent owner, Continuation2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override // app.core.Continuation2
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeFlags |= Integer.MIN_VALUE;
        return AppComponent.process(this.owner, false, this);
    }
}
