/*
 * Holds the providers the app component wires together as public mutable fields with no logic of
 * its own. Whoever builds the component must assign them, since nothing here checks that they are
 * set.
 */
package app.core;

public final class ComponentHolder implements AppComponent {
    public ValueProvider loggerFactory;
    public ValueProvider schedulerFactory;
    public CachedProvider executorFactory;
    public CachedProvider backendFactory;
    public ValueProvider ioFactory;
    public CachedProvider networkFactory;
    public ValueProvider configFactory;
    public CachedProvider storageFactory;
    public ValueProvider applicationProvider;
    public CachedProvider contextProvider;
    public CachedProvider storageProvider;
    public CachedProvider timerFactory;
    public CachedProvider configProvider;
    public CachedProvider backendProvider;
    public CachedProvider clockProvider;
    public CachedProvider clockFactory;
}
