/*
 * Continuation for LoaderTask's suspending run: on resumption it stores the result, sets the top
 * bit of label and calls LoaderTask.run again with itself.
 */
package app.core;

public final class SuspendContinuation3 extends Continuation2 {
    public Object result;
    public int label;
    public final LoaderTask owner;

    public SuspendContinuation3(LoaderTask owner, Continuation2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The OR keeps the state number in the low bits while setting bit 31, so label 1 becomes
        // 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return LoaderTask.run(this.owner, this);
    }
}
