/*
 * Wraps one remote AdService that the constructor builds through ServiceCreator for the given ad
 * unit. loadAd stamps the request and forwards it with a callback proxy, and getResponseInfo asks
 * the same service for its last response. The static load checks its arguments and the thread
 * first, then either hands the work to a background DeferredTask or builds a loader and loads at
 * once. Remote failures in both instance methods are logged and not rethrown.
 */
package app.core;

import android.content.Context;
import android.os.RemoteException;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Loads ads for one ad unit through the remote ad service.
 */
public final class AdLoader5 {

    public final Context appContext;
    public final AdService service;
    public final AdCallbacks callbacks;
    /**
     * Captured once per loader; loadAd copies it into request.requestTime, so each request from
     * this loader carries the loader's creation time, not the time of the call.
     */
    public final long createdAt = System.currentTimeMillis();

    public AdLoader5(Context context, String adUnitId) {
        new AtomicLong();
        this.appContext = context.getApplicationContext();
        ServiceFactory factory = AdClientRegistry.instance.factory;
        AdapterCreator adapterCreator = new AdapterCreator();
        this.service = (AdService) new ServiceCreator(factory, context, adUnitId, adapterCreator).create(context, false);
        this.callbacks = new AdCallbacks();
    }

    public final ResponseDetails getResponseInfo() {
        ResponseHandle response = null;
        try {
            AdService service = this.service;
            // Both instance methods check service for null; with no service, getResponseInfo
            // returns details that wrap null and loadAd sends nothing.
            if (service != null) {
                response = service.getResponse();
            }
        } catch (RemoteException e) {
            Guard.logError("#007 Could not call remote method.", e);
        }
        // Reached on success, on a missing service and after a RemoteException alike, so the
        // caller always gets a ResponseDetails, possibly over a null response.
        return new ResponseDetails(response);
    }

    public final void loadAd(RequestParams request, LoadCallback callback) {
        try {
            AdService service = this.service;
            if (service != null) {
                request.requestTime = this.createdAt;
                service.load(AdManager.wrapRequest(this.appContext, request), new LoadCallbackProxy(callback, this, 1));
            }
        } catch (RemoteException e) {
            Guard.logError("#007 Could not call remote method.", e);
        }
    }

    public static void load(final Context context, final String adUnitId, final RequestSpec request, final LoadCallback listener) {
        // The checks run in this order: context, ad unit id, request, then the main-thread
        // requirement, before any flag or service is touched.
        Guard.checkNotNull(context, "Context cannot be null.");
        Guard.checkNotNull(adUnitId, "AdUnitId cannot be null.");
        Guard.checkNotNull(request, "AdRequest cannot be null.");
        Guard.checkMainThread("#008 Must be called on the main UI thread.");
        // AdFlags.init runs before the flag store is read on the next lines.
        AdFlags.init(context);
        // The background path needs both the switch and the store flag to be true; it queues a
        // DeferredTask (code 9) and returns without building a loader on this thread.
        if (((Boolean) AdSwitches.backgroundLoad.get()).booleanValue()) {
            if (((Boolean) ConfigHolder2.instance.flagStore.get(AdFlags.backgroundLoadEnabled)).booleanValue()) {
                AdExecutors.background.execute(new DeferredTask(context, adUnitId, request, listener, 9, false));
                return;
            }
        }
        new AdLoader5(context, adUnitId).loadAd(request.params, listener);
    }


}
