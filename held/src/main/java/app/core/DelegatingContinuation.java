/*
 * Continuation that keeps the state of an owner.load call across suspension. When resumed, it
 * stores the result and calls load again with itself.
 */
package app.core;

public final class DelegatingContinuation extends Continuation2 {
    public DataLoader source;
    public Applier step;
    public PendingCall next;
    public int labelBits;
    public Object result;
    public final DataLoader owner;
    public String key;

    public DelegatingContinuation(DataLoader owner, Continuation2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit is set; the lower bits keep their value.
        labelBits |= Integer.MIN_VALUE;
        return owner.load(null, null, this);
    }
}
