/*
 * Suspension state for a file-reading coroutine run by ReadOwner: it keeps the open stream, last
 * result and label between suspensions, and each resume stores the result and calls back into
 * ReadOwner.resume.
 */
package app.core;

import java.io.FileInputStream;

public final class FileReadContinuation extends Continuation2 {

    public final ReadOwner owner;
    public Object lastResult;
    public FileInputStream stream;
    public int labelState;
    public Object result;

    public FileReadContinuation(ReadOwner readOwner, Continuation2 continuation) {
        super(continuation);
        this.owner = readOwner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelState |= Integer.MIN_VALUE;
        return ReadOwner.resume(this.owner, this);
    }
}
