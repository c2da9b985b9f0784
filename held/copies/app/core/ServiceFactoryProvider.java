/*
 * Provider whose get builds one of three objects chosen by kind. Kind 0 pairs the app provider's
 * ContextHolder with a ConfigSource in a Bundle2, kind 1 builds a ServiceImpl from the app
 * provider, and any other kind builds a RepositoryImpl from both providers. The two-argument
 * constructor always fixes kind to 1.
 */
package app.core;

import android.content.Context;

public final class ServiceFactoryProvider implements ContextRef {
    public final int kind;
    public final ProviderRef contextProvider;
    public final AppProvider appProvider;

    public ServiceFactoryProvider(LazyProvider contextProvider, AppProvider appProvider) {
        kind = 1;
        this.contextProvider = contextProvider;
        this.appProvider = appProvider;
    }

    public ServiceFactoryProvider(AppProvider appProvider, ProviderRef contextProvider, int kind) {
        this.kind = kind;
        this.appProvider = appProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                ContextHolder contextHolder = appProvider.get();
                // With kind 0 the second provider must be a ConfigProvider, otherwise the cast
                // throws ClassCastException.
                ConfigSource config = ((ConfigProvider) contextProvider).get();
                return new Bundle2(contextHolder, config);
            case 1:
                Context context = (Context) contextProvider.get();
                return new ServiceImpl(appProvider.get());
            default:
                return new RepositoryImpl(appProvider.get(), (RepositoryArg) contextProvider.get());
        }
    }
}
