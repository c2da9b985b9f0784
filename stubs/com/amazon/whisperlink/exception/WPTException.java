// Stand-in for com.amazon.whisperlink.exception.WPTException (WhisperLink SDK, no Maven coordinates).
// A Thrift transport exception carrying a WhisperLink error code; callers read the code from field X.
package com.amazon.whisperlink.exception;

import org.apache.thrift.transport.TTransportException;

public class WPTException extends TTransportException {
    /** The WhisperLink error code (e.g. 1 no route, 2 unreachable, 1001 router busy). */
    public final int X;

    public WPTException(int code) {
        super("WhisperLink error " + code);
        this.X = code;
    }

    public WPTException(int code, String message) {
        super(message);
        this.X = code;
    }

    public WPTException(int code, Throwable cause) {
        super(cause);
        this.X = code;
    }
}
