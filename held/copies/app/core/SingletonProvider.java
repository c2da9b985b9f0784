/*
 * Shared provider whose get returns the value held by a LazyProvider wrapping MeasurementFlags2,
 * cast to FlagSet.
 */
package app.core;

public final class SingletonProvider implements ValueProvider {
    public static final SingletonProvider INSTANCE = new SingletonProvider();
    public final LazyProvider provider = new LazyProvider(new MeasurementFlags2());

    public SingletonProvider() {
    }

    @Override
    public final Object get() {
        return (FlagSet) this.provider.value;
    }
}
