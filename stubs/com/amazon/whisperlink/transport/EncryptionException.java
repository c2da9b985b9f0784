// Stand-in for com.amazon.whisperlink.transport.EncryptionException (WhisperLink SDK, no Maven coordinates).
package com.amazon.whisperlink.transport;

public class EncryptionException extends Exception {
    public EncryptionException(Throwable cause) {
        super(cause);
    }
}
