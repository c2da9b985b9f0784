package app.core;

import android.content.Context;

import com.google.common.util.concurrent.ListenableFuture;
import kotlin.jvm.internal.Intrinsics;

/**
 * Provider whose kind, fixed by the constructor used, decides what get builds. Kind 0 reads
 * preferences, context, request config and a stored timestamp, then submits a SignalTask to the
 * shared background executor and returns its ListenableFuture: mode 1 when the target-version flag
 * is -1 or equals the app version and the timestamp lies inside the recent window, otherwise mode
 * 0. Any other kind returns a new SignalSession from createSession. The same fields hold different
 * provider types depending on the constructor.
 */
public final class ProviderFactory3 implements app.core.Provider3 {

    public final int kind;

    public final app.core.ProviderRef contextProvider;

    public final app.core.ProviderRef 
            appContextProvider;

    public final SignalStore configStore;

    public final app.core.ProviderRef timestampProvider;

    /**
     * Kind 1 constructor, where contextProvider must yield a SignalSource and timestampProvider a
     * SignalSettings, matching the casts in createSession.
     */
    public ProviderFactory3(LazyProvider provider, SignalStore signalStore, ContextModule contextModule, LazyProvider provider3) {
        this.kind = 1;
        this.contextProvider = provider;
        this.configStore = signalStore;
        this.appContextProvider = contextModule;
        this.timestampProvider = provider3;
    }
    /**
     * Each provider is read once per call, so every call builds a new session from the values the
     * providers give at that moment.
     */
    public SignalSession createSession() {
        SignalSource source = (SignalSource) this.contextProvider.get();
        RequestConfig config = this.configStore.provide();
        Context contextA = ((ContextModule) this.appContextProvider).provideContext();
        SignalSettings settings = (SignalSettings) this.timestampProvider.get();
        return new SignalSession(source, config, contextA, settings);
    }


    /**
     * Kind 0 constructor, where appContextProvider must be a ContextModule because get casts it to
     * one.
     */
    public ProviderFactory3(ProviderRef providerRef, ProviderRef providerRef2, SignalStore signalStore, ProviderRef providerRef3) {
        this.kind = 0;
        this.contextProvider = providerRef;
        this.appContextProvider = providerRef2;
        this.configStore = signalStore;
        this.timestampProvider = providerRef3;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                SignalPreferences preferencesProvider = (SignalPreferences) this.contextProvider.get();
                Context context = ((ContextModule) this.appContextProvider).provideContext();
                RequestConfig config = this.configStore.provide();
                long timestamp = (Long) this.timestampProvider.get();
                BackgroundExecutor executor = ExecutorHolder.background;
                // checkNotNull throws if the shared background executor has not been set, before
                // any task is built.
                Intrinsics.checkNotNull(executor);
                FlagStore flags = FlagStore.instance;
                int targetVersion = (Integer) flags.values.get(AdsSettings.targetVersion);
                // The recent-timestamp variant applies when no version is set or the version matches
                if (targetVersion == -1
                        || Integer.toString(targetVersion).equals(VersionText.asString(VersionText.of(config.appInfo)))) {
                    // getClass here only forces a null check on the shared clock, and the time
                    // itself comes from System.currentTimeMillis.
                    AppComponents2 
                            .shared
                            .clock
                            .getClass();
                    // Example: with a 60000 ms window, a timestamp 30000 ms old selects mode 1,
                    // and one 90000 ms old falls through to mode 0.
                    if (System.currentTimeMillis() - timestamp < ((Integer) flags.values.get(AdsSettings.recentWindowMs)).intValue()) {
                        ListenableFuture listenableFutureB = executor.submit(new SignalTask(
                                preferencesProvider
                                ,
                                context,
                                1
                                ));
                        Intrinsics.checkNotNull(listenableFutureB);
                        return listenableFutureB;
                    }
                }
                ListenableFuture listenableFutureB2 = executor.submit(new SignalTask(
                        preferencesProvider
                        ,
                        context,
                        0
                        ));
                Intrinsics.checkNotNull(listenableFutureB2);
                return listenableFutureB2;
            default:
                return createSession();
        }
    }
}
