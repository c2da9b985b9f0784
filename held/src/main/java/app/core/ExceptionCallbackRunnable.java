/*
 * Holds an ArrayIndexOutOfBoundsException and an error handler so the report can be delivered
 * later by whatever runs this Runnable.
 */
package app.core;

public final class ExceptionCallbackRunnable implements Runnable {
    public final ErrorHandler callback;
    public final ArrayIndexOutOfBoundsException error;

    public ExceptionCallbackRunnable(ErrorHandler errorHandler, ArrayIndexOutOfBoundsException arrayIndexOutOfBoundsException) {
        this.callback = errorHandler;
        this.error = arrayIndexOutOfBoundsException;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ((ErrorCallback) this.callback).onError(this.error, null, null);
    }
}
