/*
 * Supplies the value held by a LazyProvider. The shared INSTANCE wraps a provider built from a new
 * ConfigFactory.
 */
package app.core;

public final class ConfigProvider implements ValueSupplier {
    public static final ConfigProvider INSTANCE;
    public final LazyProvider holder;

    static {
        ConfigProvider factory = new ConfigProvider();
        INSTANCE = factory;
    }

    public ConfigProvider() {
        ConfigFactory factory = new ConfigFactory();
        this.holder = new LazyProvider(factory);
    }

    /**
     * Wraps a provider made elsewhere (AdsComponents passes its slot counter).
     */
    public ConfigProvider(LazyProvider holder) {
        this.holder = holder;
    }

    @Override // app.core.ValueSupplier
    public final Object get() {
        // The held value is cast to ConfigValue, so a value of any other type throws
        // ClassCastException.
        return (ConfigValue) this.holder.value;
    }
}
