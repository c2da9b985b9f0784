/*
 * Continuation that, when resumed, stores the result, sets the sign bit of label, and calls
 * DataStoreUpdater.update again with itself as the continuation.
 */
package app.core;

public final class ResumeContinuation2 extends Continuation2 {
    public final DataStoreUpdater owner;
    public Object result;
    public int label;

    public ResumeContinuation2(DataStoreUpdater updater, Continuation2 continuation2) {
        super(continuation2);
        this.owner = updater;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.update(null, this);
    }
}
