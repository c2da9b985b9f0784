/*
 * Singleton whose get returns the value held by a LazyProvider built with a SharedValueFactory.
 */
package app.core;

public final class SharedProvider implements ValueProvider {

    public static final SharedProvider INSTANCE = new SharedProvider();
    public final LazyProvider delegate = new LazyProvider(new SharedValueFactory());

    @Override
    public final Object get() {
        return (SharedValue) delegate.value;
    }

}
