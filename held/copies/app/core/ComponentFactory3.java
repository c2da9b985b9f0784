/*
 * Each get() call builds an object whose kind is fixed by factoryId at construction. Ids 0 to 7
 * each create a new object from the value or context of the wrapped provider. Ids 1 to 4 also take
 * the static SchedulerHolder.scheduler. Any other id, including the 8 set by the no-argument
 * constructor, just forwards to the provider's get(). That provider can be attached later, once,
 * through setProvider.
 */
package app.core;

import android.content.Context;
import com.google.android.datatransport.runtime.dagger.internal.Preconditions;

public final class ComponentFactory3 implements Provider3 {

    /**
     * Picks the branch in get(); ids outside 0 to 7 fall to the default branch, which forwards to
     * provider.
     */
    public final int factoryId;

    public ProviderRef provider;

    public ComponentFactory3() {
        // Id 8 matches no case, so get() forwards to provider; provider starts null here and must
        // be set through setProvider before get(), or get() throws IllegalStateException.
        this.factoryId = 8;
    }

    public ComponentFactory3(ProviderRef provider, int i) {
        this.factoryId = i;
        this.provider = provider;
    }

    /**
     * Allows only one assignment: a second call, or a call on an instance built with a non-null
     * provider, throws IllegalStateException.
     */
    public static void setProvider(ComponentFactory3 componentFactory3, ProviderRef provider) {
        if (componentFactory3.provider != null) {
            throw new IllegalStateException();
        }
        componentFactory3.provider = provider;
    }

    @Override
    public final Object get() {
        switch (this.factoryId) {
            case 0:
                ClientSource clientSource = (ClientSource) this.provider.get();
                return new ClientModule(4, clientSource);
            case 1:
                // Cases 1 to 4 read the shared static scheduler, and checkNotNull fails at once if
                // it has not been assigned yet.
                TaskScheduler scheduler = SchedulerHolder.scheduler;
                Preconditions.checkNotNull(scheduler);
                // Cases 1, 3 and 4 cast provider to ContextModule, so an instance wired with those
                // ids and a different ProviderRef throws ClassCastException here.
                Context context = ((ContextModule) this.provider).getContext();
                return new ContextTaskFactory(scheduler, context);
            case 2:
                TaskScheduler scheduler2 = SchedulerHolder.scheduler;
                Preconditions.checkNotNull(scheduler2);
                StorageSource storageSource = (StorageSource) this.provider.get();
                return new StorageTaskFactory(4, scheduler2, storageSource);
            case 3:
                TaskScheduler scheduler3 = SchedulerHolder.scheduler;
                Preconditions.checkNotNull(scheduler3);
                Context context2 = ((ContextModule) this.provider).getContext();
                return new ContextOperationFactory(scheduler3, context2, 5);
            case 4:
                TaskScheduler scheduler4 = SchedulerHolder.scheduler;
                Preconditions.checkNotNull(scheduler4);
                ((ContextModule) this.provider).getContext();
                return new ContextTaskFactory(scheduler4, 4);
            case 5:
                InputFactory inputFactory = (InputFactory) this.provider.get();
                return new InputReaderFactory(inputFactory);
            case 6:
                InputFactory inputFactory2 = (InputFactory) this.provider.get();
                return new InputWriterFactory(inputFactory2);
            case 7:
                CuiPingSender pingSender = (CuiPingSender) this.provider.get();
                return new CuiPingFactory(pingSender);
            default:
                // Forwarding branch: with no provider attached there is nothing to return, so it
                // throws instead of returning null.
                ProviderRef providerRef = this.provider;
                if (providerRef != null) {
                    return providerRef.get();
                }
                throw new IllegalStateException();
        }
    }
}
