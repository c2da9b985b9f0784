// Stand-in for the Connect SDK (com.connectsdk, not served by Maven Central): written from the app's callers.
package com.connectsdk.service.command;

/** A failed command: an HTTP status or other code, a message and the device's answer, if any. */
public class ServiceCommandError extends Exception {
    private final int code;
    private final Object payload;

    public ServiceCommandError(String message) {
        this(0, message, null);
    }

    public ServiceCommandError(int code, String message, Object payload) {
        super(message);
        this.code = code;
        this.payload = payload;
    }

    public int getCode() {
        return code;
    }

    public Object getPayload() {
        return payload;
    }
}
