/*
 * When resumed, this continuation stores the result and re-enters owner.run with itself.
 */
package app.core;

public final class SuspendContinuation2 extends Continuation2 {
    public int labelBits;
    public Object result;
    public CoroutineHolder stateHolder;
    public final Coroutine owner;

    public SuspendContinuation2(Coroutine owner, Continuation2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of labelBits and keeps the lower bits intact.
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.run(null, this);
    }
}
