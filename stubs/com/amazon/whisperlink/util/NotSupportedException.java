// Stand-in for com.amazon.whisperlink.util.NotSupportedException (WhisperLink SDK, no Maven coordinates).
// Thrown when an explorer or feature is not supported on this platform.
package com.amazon.whisperlink.util;

public class NotSupportedException extends Exception {
    public NotSupportedException() {
    }

    public NotSupportedException(String message) {
        super(message);
    }
}
