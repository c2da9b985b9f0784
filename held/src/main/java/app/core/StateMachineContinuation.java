/*
 * Continuation for PrefSource's state machine: invokeSuspend stores the result and calls resume
 * again, passing itself.
 */
package app.core;

public final class StateMachineContinuation extends ContinuationImpl2 {
    public PrefSource holder;
    public int label;
    public Object result;
    public final PrefSource stateMachine;

    public StateMachineContinuation(PrefSource prefSource, ContinuationImpl2 continuation2) {
        super(continuation2);
        this.stateMachine = prefSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the sign bit, so the step number in the low bits stays readable by resume.
        this.label |= Integer.MIN_VALUE;
        return this.stateMachine.resume(null, this);
    }
}
