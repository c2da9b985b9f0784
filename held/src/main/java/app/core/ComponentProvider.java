/*
 * A Provider3 whose kind picks which object get builds from a lazily supplied value and a value
 * held in an OptionalValue. Every call builds a new object and asks the lazy primary for its value
 * again. Kinds 0 to 4 each map to one product, and any other kind builds a ContextSignalSource
 * with a NetworkConfig.
 */
package app.core;


import android.content.Context;
import com.google.android.datatransport.runtime.dagger.internal.Preconditions;

public final class ComponentProvider implements Provider3 {
    public final int kind;
    public final LazyProvider primary;
    public final OptionalValue secondary;

    public ComponentProvider(LazyProvider lazyProvider, OptionalValue optionalValue, int kind) {
        this.kind = kind;
        this.primary = lazyProvider;
        this.secondary = optionalValue;
    }

    /**
     * This two-argument form always sets kind 0.
     */
    public ComponentProvider(OptionalValue optionalValue, LazyProvider lazyProvider) {
        this.kind = 0;
        this.secondary = optionalValue;
        this.primary = lazyProvider;
    }

    @Override // app.core.Provider3
    public final Object get() {
        switch (this.kind) {
            case 0:
                // Kind 0 reads the held value as a ComponentConfig and the lazy one as a
                // ComponentFactory, then builds an Owner tagged 5.
                ComponentConfig config = (ComponentConfig) this.secondary.value;
                Object created = ((LazyProvider) this.primary).get();
                return new Owner(5, config, (ComponentFactory) created);
            case 1:
                RequestContext request = (RequestContext) this.primary.get();
                ResponseParser parser = (ResponseParser) this.secondary.value;
                return new RequestHandler(request, parser);
            case 2:
                Context context = (Context) this.primary.get();
                SignalConfig signalConfig = (SignalConfig) this.secondary.value;
                // checkNotNull throws if the shared executor is still null, so kind 2 requires
                // SharedExecutors to be set before get.
                TaskExecutor executor = SharedExecutors.executor;
                Preconditions.checkNotNull(executor);
                return new SignalCollector(context, signalConfig, executor, 0);
            case 3:
                Context context2 = (Context) this.primary.get();
                SignalConfig contextConfig = (SignalConfig) this.secondary.value;
                // Kind 3 and the default branch both build ContextSignalSource; they differ in the
                // leading 0 or 1 and in the config type passed.
                return new ContextSignalSource(0, context2, contextConfig);
            case 4:
                Context context3 = (Context) this.primary.get();
                DeviceConfig deviceConfig = (DeviceConfig) this.secondary.value;
                return new DeviceSignalSource(context3, deviceConfig);
            default:
                Context context4 = (Context) this.primary.get();
                NetworkConfig networkConfig = (NetworkConfig) this.secondary.value;
                return new ContextSignalSource(1, context4, networkConfig);
        }
    }
}
