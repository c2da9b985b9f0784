/*
 * Declares cancel and release operations for an implementer to provide.
 */
package app.core;

public interface Cancellable2 {

    public abstract void cancel();

    public abstract void release();
}
