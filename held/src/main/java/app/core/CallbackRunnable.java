/*
 * Runnable that, when run, wraps itself in a PendingCall tagged 1 and dispatches it through the
 * callback; the callback must also be an ErrorHandler3, or the cast throws ClassCastException.
 */
package app.core;

public final class CallbackRunnable implements Runnable
{
    public final int requestCode;
    public final CallbackHost.DeferredCallback callback;

    public CallbackRunnable(CallbackHost.DeferredCallback callback, int requestCode) {
        this.callback = callback;

        this.requestCode = requestCode;
    }

    @Override
    public final void run() {

        var m = new PendingCall(1, this);
        var handler = (ErrorHandler3)this.callback;
        handler.dispatch( null, m, null );

    }
}
