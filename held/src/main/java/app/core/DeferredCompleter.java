/*
 * Completes a future held in completer once; on garbage collection it fails that future if it is
 * still pending, and clears the callback if complete was never called.
 */
package app.core;

public final class DeferredCompleter {
    public FutureSource completer;
    public Object tag;
    public CompleterCallback callback;
    public boolean completed;

    public final void complete(Object obj) {
        // Set before anything else, so finalize skips the callback even when no completer is
        // attached.
        this.completed = true;
        FutureSource completer = this.completer;
        if (completer != null) {
            FutureState futureState = completer.future;
            futureState.getClass();
            if (obj == null) {
                // A null result is stored as the NULL_VALUE sentinel, because the compare-and-set
                // below treats a null slot as not yet set.
                obj = FutureUtils.NULL_VALUE;
            }
            // Only the first write from null succeeds and then drops the references; a lost race
            // leaves them in place.
            if (FutureUtils.atomicHelper.compareAndSetValue(futureState, null, obj)) {
                FutureUtils.finishCompletion(futureState);
                this.tag = null;
                this.completer = null;
                this.callback = null;
            }
        }
    }

    @Override
    public final void finalize() {
        FutureSource futureSource = this.completer;
        if (futureSource != null) {
            FutureUtils completer = futureSource.future;
            if (!completer.isDone()) {
                FutureMessage message = new FutureMessage("The completer object was garbage collected - this future would otherwise never complete. The tag was: ".concat(String.valueOf(this.tag)), 5);
                FutureFailure failure = new FutureFailure(message);
                if (FutureUtils.atomicHelper.compareAndSetValue(completer, null, failure)) {
                    FutureUtils.finishCompletion(completer);
                }
            }
        }
        if (!this.completed) {
            CompleterCallback completerCallback = this.callback;
            if (completerCallback != null) {
                completerCallback.set(null);
            }
        }
    }
}
