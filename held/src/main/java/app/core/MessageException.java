/*
 * Exception that carries only a message, passed on to BaseException.
 */
package app.core;

public final class MessageException extends BaseException {
    public MessageException(String s) {
        super(s);
    }
}
