/*
 * Stores an error listener and a result handler set by callers, and forwards only the first
 * failure to the listener.
 */
package app.core;

public abstract class AbstractErrorSink implements ErrorSink {
    public boolean errored;
    public ErrorListener listener;

    @Override
    public final ResultCallback2 getHandler() {
        return this.handler;
    }

    public ResultCallback2 handler;

    public void fail(Exception exc) {
        if (!this.errored) {
            // The flag is latched before notifying, so later failures are dropped even if no
            // listener was set for the first one.
            this.errored = true;
            ErrorListener errorListener = this.listener;
            if (errorListener != null) {
                errorListener.onError(exc);
            }
        }
    }

    @Override
    public final void setListener(ErrorListener errorListener) {
        this.listener = errorListener;
    }

    @Override
    public final void setHandler(ResultCallback2 handler) {
        this.handler = handler;
    }
}
