/*
 * Builds an app-open ad loader in one of three ways, all using the context, ad spec, ad unit id
 * and service interface captured at construction. It can use the registry's loader creator, a
 * RemoteStoreService client, or a fallback that logs "app_open" and returns an empty loader.
 */
package app.core;

import android.content.Context;

import java.util.Objects;

public final class AppOpenAdTask extends ClientCall {
    public final Context context;
    public final AdSpec request;
    public final String adUnitId;
    public final ServiceInterface adRequest;
    public final AdClientRegistry loaderHolder;

    public AppOpenAdTask(AdClientRegistry loaderHolder, Context context, AdSpec request, String adUnitId, ServiceInterface adRequest) {
        this.context = context;
        this.request = request;
        this.adUnitId = adUnitId;
        this.adRequest = adRequest;
        // Only the registry is null-checked: a null one throws NullPointerException here, while
        // null context, spec, id or service are stored as given.
        Objects.requireNonNull(loaderHolder);
        this.loaderHolder = loaderHolder;
    }

    @Override
    public final Object createFallback() {
        AdClientRegistry.logFallback(this.context, "app_open");
        return new EmptyAppOpenLoader();
    }

    @Override
    public final Object createRemote() {
        // The cast requires the registry's loaderCreator to be an AppOpenLoaderCreator, otherwise
        // this throws ClassCastException.
        return ((AppOpenLoaderCreator) this.loaderHolder.loaderCreator).create(this.context, this.request, this.adUnitId, this.adRequest, 4);
    }

    @Override
    public final Object createWithClient(RemoteStoreService service) {
        Context context = this.context;
        // The context is wrapped in an ObjectHandle before being passed to the service, while the
        // other captured values go through unchanged.
        return service.unsubscribeDevice(new ObjectHandle(context), this.request, this.adUnitId, this.adRequest, 261210000);
    }
}
