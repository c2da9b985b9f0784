/*
 * Loads an ad for an ad unit through a remote AdLoaderService obtained from the SDK client. The
 * static load checks its arguments and the main thread. It queues an AdLoadTask on
 * AdExecutors.executor when both the async-load config and the background-load flag are true;
 * otherwise it builds an AdLoader3 and calls loadAd at once. loadAd stamps the request with the
 * loader's creation time and sends it to the service with a callback proxy. RemoteException in
 * loadAd and getResponseInfo is logged, not thrown.
 */
package app.core;

import android.content.Context;
import android.os.RemoteException;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class AdLoader3 {
    public final long creationTime;
    public final Context context;
    public final AdLoaderService ad;
    public final AdEventCallbacks callbacks;

    /**
     * The service is created through AdLoaderBuilder from the caller's context and ad unit id,
     * while the stored context is the application context. creationTime is taken after the service
     * exists.
     */
    public AdLoader3(Context context, String str) {
        AdsSdkClient adsSdkClient = MobileAdsSdk.instance.sdkClient;
        AdCallbackHolder callbackHolder = new AdCallbackHolder();

        adsSdkClient.getClass();
        AdLoaderBuilder adLoaderBuilder = new AdLoaderBuilder(adsSdkClient, context, str, callbackHolder);

        AdLoaderService adLoaderService = (AdLoaderService) adLoaderBuilder.create(context, false);

        this.creationTime = System.currentTimeMillis();
        new AtomicLong();
        this.context = context.getApplicationContext();
        new AtomicReference(str);
        this.ad = adLoaderService;
        this.callbacks = new AdEventCallbacks();
    }

    public static void load(Context context, String adUnitId, AdRequest request, ResultForwarder forwarder) {
        Preconditions.checkNotNull(context, "Context cannot be null.");
        Preconditions.checkNotNull(adUnitId, "AdUnitId cannot be null.");
        Preconditions.checkNotNull(request, "AdRequest cannot be null.");
        Preconditions.checkMainThread("#008 Must be called on the main UI thread.");

        // Settings are initialized before any of the flags below are read.
        AdsSettings.initialize(context);

        // Both the static config and the flag from ConfigHolder2 must be true for the background
        // path. If either is false, loading falls through to the calling UI thread.
        Object asynchronousAdLoad = AdsConfig.asyncLoad.get();
        if (((Boolean) asynchronousAdLoad).booleanValue()) {
            AdsFlag adsFlag = AdsSettings.backgroundLoadFlag;
            asynchronousAdLoad = ConfigHolder2.instance.flags.getValue(adsFlag);
            if (((Boolean) asynchronousAdLoad).booleanValue()) {
                // Returns right after queuing, so the result reaches the caller only through
                // forwarder.
                AdExecutors.executor.execute(new AdLoadTask(context, adUnitId, request, forwarder, 11, false));
                return;
            }
        }

        Preconditions.logDebug("Loading on UI thread");
        AdLoader3 adLoaderIAdLoaderWithDefaults = new AdLoader3(context, adUnitId);
        adLoaderIAdLoaderWithDefaults.loadAd(request.internalRequest, forwarder);
    }

    /**
     * A null service or a RemoteException yields a ResponseInfo wrapping null response data
     * instead of an exception.
     */
    public final ResponseInfo getResponseInfo() {
        AdLoaderService adLoaderService = this.ad;
        AdResponseData adResponseData = null;

        try {
            if (adLoaderService != null) {
                adResponseData = adLoaderService.getResponseData();
            }
        } catch (RemoteException e) {
            Preconditions.logError("#007 Could not call remote method.", e);
        }

        return new ResponseInfo(adResponseData);
    }

    public final void loadAd(AdRequestParcel request, ResultForwarder forwarder) {
        AdLoaderService adLoaderService = this.ad;

        try {
            if (adLoaderService != null) {
                // The caller's request object is changed in place: its requestTime becomes this
                // loader's creationTime. With a null service nothing is sent and forwarder is not
                // called here.
                request.requestTime = this.creationTime;

                adLoaderService.requestAd(CoroutineKey.toParcel(this.context, request), new AdRequestCallbackProxy(forwarder, this, 0));

            }
        } catch (RemoteException e) {
            Preconditions.logError("#007 Could not call remote method.", e);
        }
    }

}
