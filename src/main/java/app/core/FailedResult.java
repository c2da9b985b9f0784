/*
 * Holds the Throwable a future failed with; FAILURE is one shared instance whose Throwable skips
 * capturing a stack trace.
 */
package app.core;

public final class FailedResult {
    public final Throwable throwable;
    public static final FailedResult FAILURE = new FailedResult(new Throwable("Failure occurred while trying to finish a future.") {
        @Override
        public synchronized Throwable fillInStackTrace() {
            return this;
        }
    });

    public FailedResult(Throwable th) {
        th.getClass();
        this.throwable = th;
    }
}
