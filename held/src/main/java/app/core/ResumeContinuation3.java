/*
 * Continuation that re-enters AppComponent.execute for its owner, keeping intermediate values in
 * its public fields.
 */
package app.core;

public final class ResumeContinuation3 extends ContinuationBase {
    public Object result;
    public AppComponent flow;
    public ChildJob next;
    public Object input;
    public int label;
    public final AppComponent owner;

    public ResumeContinuation3(AppComponent owner, ContinuationBase completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.input = obj;
        // This sets the sign bit of label, leaving the lower bits as they are, before passing this
        // same object back to execute.
        this.label |= Integer.MIN_VALUE;
        return AppComponent.execute(this.owner, null, this);
    }
}
