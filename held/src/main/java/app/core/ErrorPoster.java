/*
 * Runnable that delivers a stored IOException when run, by casting the held callback to
 * ErrorListener and calling onError with the error and two null arguments.
 */
package app.core;

import java.io.IOException;

public final class ErrorPoster implements Runnable {
    public final ErrorCallbackHolder.DeferredCallback callback;
    public final IOException error;

    public ErrorPoster(ErrorCallbackHolder.DeferredCallback deferredCallback, IOException iOException) {
        this.callback = deferredCallback;
        this.error = iOException;
    }

    @Override
    public final void run() {
        ((ErrorListener) this.callback).onError(this.error, null, null);
    }
}
