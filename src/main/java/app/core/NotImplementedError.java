/*
 * Error type for unimplemented operations. The int constructor ignores its argument and uses a
 * fixed message.
 */
package app.core;

public final class NotImplementedError extends Error {
    public NotImplementedError(String message) {
        super(message);
    }

    public NotImplementedError(int i) {
        super("An operation is not implemented.");
    }
}
