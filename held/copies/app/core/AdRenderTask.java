/*
 * Takes one of two paths, picked by the case index given at construction. Index 0 builds a view
 * intent for a URI, fills a result slot with an overlay parcel and returns the loader's future.
 * Any other index treats the input as a fetch result and answers from a cached response, from a
 * claimed in-flight entry, or by dispatching a new request. The five Object fields carry different
 * collaborators for each path, and process casts them to that path's types, so callers must pass
 * them in the order the chosen path expects. The shared TabManager lock guards the params queue
 * and the active entry.
 */
package app.core;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class AdRenderTask implements AsyncProcessor {
    /**
     * 0 runs the intent path in process; any other value runs the fetch-result path.
     */
    public final int caseIndex;
    public final Object state;
    public final Object uri;
    public final Object adRequest;
    public final Object listener;
    public final Object adConfig;

    public AdRenderTask(Object state, Object uri, Object adRequest, Object listener, Object adConfig, int caseIndex) {
        this.caseIndex = caseIndex;
        this.state = state;
        this.uri = uri;
        this.adRequest = adRequest;
        this.listener = listener;
        this.adConfig = adConfig;
    }

    @Override
    public final ListenableFuture process(Object receivedObject) {
        Uri uri;
        switch (this.caseIndex) {
            case 0: {
                AdRendererContext renderer = (AdRendererContext) this.state;
                uri = (Uri) this.uri;
                RenderRequest renderRequest = (RenderRequest) this.adRequest;
                Request3 request = (Request3) this.listener;
                QueueConfig queueConfig = (QueueConfig) this.adConfig;
                try {
                    Intent addedIntent = (Intent) new IntentBuilder(2).build().intent;
                    addedIntent.setData(uri);
                    IntentLauncher intentLauncher = new IntentLauncher(addedIntent, null);
                    // Created before the loader so the progress handler can hold it, and filled
                    // further down with the overlay parcel.
                    ResultSlot settableFuture = new ResultSlot();

                    LoaderSpec loaderSpec = (LoaderSpec) renderer._adBaseUrl;
                    LoadRequest loadRequest = new LoadRequest(renderRequest, request, null);
                    ProgressUpdater progressHandler = new ProgressUpdater(10,
                            new AdAdapterHolder(renderer, settableFuture, request, 14), null);
                    LoaderTask adLoader = new LoaderTask(loaderSpec._filterChain, loaderSpec._listenerSet, loadRequest,
                            progressHandler);

                    // The parcel pairs the launcher with the loader's delegate target, zeroed
                    // placement parameters and the queue config's request id.
                    settableFuture.complete(new AdOverlayInfoParcel(intentLauncher, null
                            , (DelegateTarget) adLoader.target.get(), null
                            , new PlacementParams(0, 0, false), null
                            , null, queueConfig._requestId));

                    ((RequestTracker) renderer.mLastRequest).record(2, 3);
                    // Reached only when every step above succeeded, so the tracker is never
                    // written for a failed attempt; any failure goes to the catch.
                    return FutureUtil.wrap(adLoader.load());

                } catch (Throwable error) {
                    AdLog.logError("Error in CustomTabsAdRenderer", error);
                    throw error;
                }
            }

            default: {
                AdEvent adManager = (AdEvent) this.state;
                Owner receivedObject2 = (Owner) this.uri;
                AdRequestParams param1 = (AdRequestParams) this.adRequest;
                RequestHandler handler = (RequestHandler) this.listener;
                AdProvider adProvider = (AdProvider) this.adConfig;
                // A null result skips all cache and reuse handling and dispatches with the
                // original owner.
                FetchResult adResponse = (FetchResult) receivedObject;
                if (adResponse != null) {
                    RequestKey requestKey = adResponse.key;
                    // Copies every field of the incoming params except the key, which comes from
                    // the response, so later matching uses the response's key.
                    AdRequestParams newParams = new AdRequestParams(param1.handler, param1.owner, param1.context,
                            param1.name, param1.executor, param1.options, requestKey);
                    CachedResponse cached = adResponse.cached;
                    // A cached response wins: the pending request is cleared and the params are
                    // queued before the cached data is dispatched.
                    if (cached != null) {
                        adManager.pendingRequest = null;
                        TabManager pendingTabs = (TabManager) adManager.tabs;
                        synchronized (pendingTabs) {
                            ((ArrayDeque) pendingTabs.third).add(newParams);
                        }
                        return adManager.dispatch(cached, receivedObject2);
                    }
                    TabManager tabManager = (TabManager) adManager.tabs;
                    AdResponseFuture adResponseFuture = null;
                    synchronized (tabManager) {
                        tabManager.index = 2;
                        PendingEntry entry;
                        // Java monitors are reentrant, so this inner lock on the same manager does
                        // not block.
                        synchronized (tabManager) {
                            entry = (PendingEntry) tabManager.activeEntry;
                        }
                        if (entry != null) {
                            // Reuse a response that is already on its way for the same key.
                            synchronized (entry) {
                                // Reused only if not released, not yet claimed and keyed equal to
                                // this response; setting claimed under the entry's lock lets at
                                // most one task take its future.
                                if (!entry.released && !entry.claimed) {
                                    RequestKey entryKey = ((AdRequestParams) entry.params).key;
                                    if (entryKey != null && entryKey.equals(requestKey)) {
                                        entry.claimed = true;
                                        adResponseFuture = (AdResponseFuture) entry.future;
                                    }
                                }
                            }
                        }
                    }
                    if (adResponseFuture != null) {
                        adManager.pendingRequest = null;
                        // Maps the in-flight future through ResponseCallback on the manager's
                        // executor instead of sending a new request.
                        return FutureUtil.transform(adResponseFuture,
                                new ResponseCallback(7, adManager),
                                (Executor) adManager.executor);
                    }

                    // With nothing to reuse, the params are queued and the owner is rebuilt from
                    // its payload and the response's app info.
                    synchronized (tabManager) {
                        ((ArrayDeque) tabManager.third).add(newParams);
                    }
                    RequestData adInfo = (RequestData) receivedObject2.payload;
                    InstalledAppInfo hostInfo = adResponse.appInfo;
                    receivedObject2 = new Owner(adInfo, hostInfo, 10, false);
                }
                ListenableFuture dispatchedMessage =
                        ((Dispatcher) adManager.dispatcher).enqueue(receivedObject2, handler, adProvider);

                // Set only after enqueue returns, so an enqueue that throws leaves pendingRequest
                // unchanged.
                adManager.pendingRequest = adProvider;
                return dispatchedMessage;
            }
        }
    }
}
