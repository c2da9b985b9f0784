/*
 * When run, delivers a NoSuchAlgorithmException to a deferred callback, so the error is reported
 * on whatever thread runs it. The callback receives the error along with two null values.
 */
package app.core;

import java.security.NoSuchAlgorithmException;

public final class FailureNotifier implements Runnable {
    public final NoSuchAlgorithmException error;
    public final ErrorCallbackHolder.DeferredCallback callback;

    public FailureNotifier(ErrorCallbackHolder.DeferredCallback callback, NoSuchAlgorithmException error) {
        this.callback = callback;
        this.error = error;
    }

    @Override
    public void run() {
        ((ErrorHandler3) callback).onResult(error, null, null);
    }
}
