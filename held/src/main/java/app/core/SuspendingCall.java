/*
 * Continuation frame for StepPipeline.execute: invokeSuspend stores the resumed value in result,
 * sets the top bit of label, and calls execute again passing itself as the frame.
 */
package app.core;

public final class SuspendingCall extends ContinuationFrame {
    public PipelineStep scope;
    public final StepPipeline owner;
    public Object result;
    public int label;
    public int pending;

    public SuspendingCall(StepPipeline pipeline, CoroutineContinuation continuation) {
        super(continuation);
        this.owner = pipeline;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return owner.execute(null, this);
    }
}
