/*
 * Holds the saved state of a suspended acquireStreamToken call in label, lArg0 and L$0.
 * invokeSuspend re-enters acquireStreamToken with this object as its continuation.
 */
package app.core;

/**
 * Continuation state for {@link MirrorStreamController#acquireStreamToken}.
 */
public final class AwaitContinuation extends Continuation2
{
    public int label;
    public long lArg0;
    public Object L$0;
    public final MirrorStreamController controller;

    public AwaitContinuation(MirrorStreamController controller, Continuation2 completion)
    {
        super(completion);
        this.controller = controller;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.L$0 = result;
        // Only the sign bit is set; the lower bits of label are kept.
        this.label |= Integer.MIN_VALUE;
        return this.controller.acquireStreamToken(0L, null, this);
    }
}
