/*
 * Builds one of several signal sources from two provider references, with the index fixed at
 * construction choosing which. Depending on the case, a reference is either cast to a concrete
 * module such as ContextModule or SignalStore and read directly, or its get() is called to supply
 * the dependency. Every call to get constructs a new object, so a caller that needs a single
 * instance has to cache it.
 */
package app.core;


import android.content.Context;

import java.util.concurrent.ScheduledExecutorService;
import com.google.android.datatransport.runtime.dagger.internal.Preconditions;

public final class ProviderFactory2 implements Provider3 {
    public final ProviderRef firstProvider;
    public final ProviderRef secondProvider;
    /**
     * Cases exist for 0 to 10; any other value, including a negative one, falls to the default
     * branch and builds a StorageSignalSource.
     */
    public final int index;

    public ProviderFactory2(ProviderRef firstProvider, ProviderRef secondProvider, int i) {
        // Nothing is checked here; the casts in get require each reference to have the type its
        // case expects, or get throws ClassCastException.
        this.index = i;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public final Object get() {
        switch (this.index) {
            case 0:
                // Cases 0 and 2 build the same kind of PackageSignalSource, from the context and
                // the ad unit in the stored request params.
                Context context = ((ContextModule) this.firstProvider).getContext();
                SignalStore signalStore = (SignalStore) this.secondProvider;
                RequestParams remoteConfigData = signalStore.getParams();
                String str = remoteConfigData.adUnit;
                return new PackageSignalSource(context, str);
            case 1:
                return new AggregatedSignalSource((SignalAggregator) this.firstProvider.get(), ((SignalStore) this.secondProvider).getParams());
            case 2:
                Context context2 = ((ContextModule) this.firstProvider).getContext();
                SignalStore signalStore2 = (SignalStore) this.secondProvider;
                RequestParams remoteConfigData2 = signalStore2.getParams();
                String str2 = remoteConfigData2.adUnit;
                return new PackageSignalSource(context2, str2);
            case 3:
                return new DeviceSignalSource((DeviceInfoProvider) this.firstProvider.get(), (AdsComponents) this.secondProvider.get());
            case 4:
                return new ReporterSignalSource(((ContextModule) this.firstProvider).getContext(), (EventReporter) this.secondProvider.get());
            case 5:
                return new ContextSignalSource(((ContextModule) this.firstProvider).getContext(), (BackgroundExecutor) this.secondProvider.get());
            case 6:
                SignalLoader loader = (SignalLoader) this.firstProvider.get();
                ScheduledExecutorService scheduledExecutorService = (ScheduledExecutorService) this.secondProvider.get();
                // The primary timeout flag is read on each get, so a changed flag affects only
                // sources built afterwards; the Integer is widened to long. Case 7 does the same
                // with the secondary timeout.
                long intValue = ((Integer) ConfigHolder2.INSTANCE.flags.getValue(AdsSettings.PRIMARY_TIMEOUT)).intValue();
                return new TimeoutSignalSource(loader, intValue, scheduledExecutorService);
            case 7:
                SignalLoader loader2 = (SignalLoader) this.firstProvider.get();
                ScheduledExecutorService scheduledExecutorService2 = (ScheduledExecutorService) this.secondProvider.get();
                long intValue2 = ((Integer) ConfigHolder2.INSTANCE.flags.getValue(AdsSettings.SECONDARY_TIMEOUT)).intValue();
                return new TimeoutSignalSource(loader2, intValue2, scheduledExecutorService2);
            case 8:
                BackgroundExecutor executor = (BackgroundExecutor) this.firstProvider.get();
                TimeSource timeSource = TimeSources.DEFAULT;
                // checkNotNull throws if the default time source is null, before the source is
                // constructed.
                Preconditions.checkNotNull(timeSource);
                return new ClockedSignalSource(executor, timeSource, ((ContextModule) this.secondProvider).getContext(), 2);
            case 9:
                // ScheduledSignalSource receives only the constant 7 and the executor, but the
                // second reference must still be a ContextModule because of the cast.
                ScheduledExecutorService scheduledExecutorService3 = (ScheduledExecutorService) this.firstProvider.get();
                ((ContextModule) this.secondProvider).getContext();
                return new ScheduledSignalSource(7, scheduledExecutorService3);
            case 10:
                Context context3 = ((ContextModule) this.firstProvider).getContext();
                // Here the second reference is cast to ConfigProvider and the result of its own
                // get is passed in, while a ContextModule is only read through getContext.
                return new ConfigSignalSource(context3, ((ConfigProvider) this.secondProvider).get());
            default:
                return new StorageSignalSource(((ContextModule) this.firstProvider).getContext(), (StorageAccess) this.secondProvider.get());
        }
    }
}
