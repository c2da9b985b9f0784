/*
 * Holds resumption state for SuspendingTask.execute: each resume stores the result, sets label's
 * sign bit, and re-enters execute with this object.
 */
package app.core;

public final class ResumeContinuation extends qz0 {

    public final SuspendingTask owner;

    public SuspendingTask stateMachine;

    public int label;

    public Object result;

    public ResumeContinuation(SuspendingTask task, qz0 continuation) {
        super(continuation);
        this.owner = task;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(this);
    }
}
