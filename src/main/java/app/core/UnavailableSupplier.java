/*
 * ValueProvider whose get always throws IllegalStateException and never returns a value.
 */
package app.core;

public final class UnavailableSupplier implements ValueProvider {
    @Override
    public final Object get() {
        throw new IllegalStateException();
    }
}
