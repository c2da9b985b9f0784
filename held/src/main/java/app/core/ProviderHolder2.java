/*
 * Exposes a shared AppConfig2 through a singleton ValueProvider; get reads the value field of a
 * LazyProvider built around SharedKeys and casts it.
 */
package app.core;

public final class ProviderHolder2 implements ValueProvider {
    public final LazyProvider lazyConfig;
    public static final ProviderHolder2 INSTANCE = new ProviderHolder2();

    public ProviderHolder2() {
        SharedKeys cb = new SharedKeys();
        this.lazyConfig = new LazyProvider(cb);
    }

    @Override 
    public final Object get() {
        return (AppConfig2) this.lazyConfig.value;
    }
}
