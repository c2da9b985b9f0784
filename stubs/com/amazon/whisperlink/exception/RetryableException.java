// Stand-in for com.amazon.whisperlink.exception.RetryableException (WhisperLink SDK, no Maven coordinates).
// Signals that a connection attempt may be retried; callers read the underlying error from field X.
package com.amazon.whisperlink.exception;

public class RetryableException extends Exception {
    /** The error that made the attempt fail. */
    public final Exception X;

    public RetryableException(String message, Exception cause) {
        super(message, cause);
        this.X = cause;
    }
}
