package app.core;

public final class SuspendContinuation extends SuspendFrame {

    public Object spilled;
    public Object result;
    public int label;
    public final DelayedPredicateCollector owner;

    public SuspendContinuation(DelayedPredicateCollector owner, Completion completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.collect(null, this);
    }
}
