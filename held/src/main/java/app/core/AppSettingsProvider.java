/*
 * Singleton ValueProvider that hands out the AppSettings held by a LazyProvider built around an
 * AppSettingsFactory.
 */
package app.core;

public final class AppSettingsProvider implements ValueProvider {
    public static final AppSettingsProvider INSTANCE = new AppSettingsProvider();
    public final LazyProvider provider;

    public AppSettingsProvider() {
        AppSettingsFactory factory = new AppSettingsFactory();
        this.provider = new LazyProvider(factory);
    }

    @Override
    public final Object get() {
        // Reads the holder's value field directly, and the cast fails if that field holds another
        // type.
        return (AppSettings) this.provider.value;
    }
}
