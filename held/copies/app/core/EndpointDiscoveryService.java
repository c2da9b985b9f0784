/*
 * Tracks listener callbacks per channel filter and pushes each filter's matching service endpoints
 * to them. addFilterListener and refreshSearch take the announcer lock and then the
 * listenerRegistry lock, start searches where the filter asks for them, and send the current
 * matches built by getServicesForFilter. processSearchResults later merges search results into the
 * list last sent for each filter and notifies only when that list changes. Timed searches record
 * explorer ids in refreshingExplorerIds, whose monitor also guards activeSearches, and
 * onSearchComplete sends a type-2 callback once a search waits on no id. A callback whose cached
 * connection data is gone is dropped through removeListener.
 */
package app.core;

import com.amazon.whisperlink.util.Log;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.RejectedExecutionException;

import org.apache.thrift.TException;

public final class EndpointDiscoveryService extends AbstractDiscoveryService implements ServiceDiscoveryContract {
    /**
     * Service description returned by getServiceInfo, built once in the static block below with
     * the id "amzn.endpoint".
     */
    public static final Description2 SERVICE_INFO;
    /**
     * Shared factory handed to callbackCache with each callback that registerListener registers.
     */
    public static final ServiceMessages.PairCodec.PairCodecFactory LISTENER_TOKEN;
    /**
     * Delay before the single FetchRunnable run queued by scheduleSearch; 60000 ms is one minute.
     */
    public static final int SEARCH_INTERVAL_MS = 60000;
    public final CallbackConnectionCache callbackCache;
    /**
     * Reference device that evaluateDevice compares each candidate against for the same-household
     * or same-account check.
     */
    public Endpoint2 localDevice;
    /**
     * Holds callbacks (filter to callback list) and results (filter to the list last passed to
     * notifyListeners); its monitor guards reads and updates of both in this class.
     */
    public final ListenerRegistry listenerRegistry;
    /**
     * Timer created by scheduleSearch; each call cancels the previous timer before replacing it.
     */
    public Timer discoveryTimer = null;
    /**
     * ActiveSearch entries still waiting on explorer ids; in this class it is read and changed
     * only while holding the refreshingExplorerIds monitor.
     */
    public final ArrayList activeSearches = new ArrayList();
    /**
     * Explorer ids of timed searches under way, kept free of duplicates by turnOnTimedSearch;
     * onSearchComplete ignores a completion whose id is not listed here.
     */
    public final ArrayList refreshingExplorerIds = new ArrayList();
    public final ServiceRegistrar registrar;

    static {
        Description2 description = new Description2("amzn.endpoint", null, 3,
                0, 0,
                (short) 1
        );
        SERVICE_INFO = description;
        LISTENER_TOKEN = new ServiceMessages.PairCodec.PairCodecFactory();
    }

    /**
     * Each service creates its own empty ListenerRegistry, while the registrar and callback cache
     * are the objects passed in.
     */
    public EndpointDiscoveryService(ServiceRegistrar serviceRegistrar, CallbackConnectionCache callbackConnectionCache) {
        this.registrar = serviceRegistrar;
        this.callbackCache = callbackConnectionCache;
        this.listenerRegistry = new ListenerRegistry();
    }

    /**
     * Restarts the countdown: the old timer is cancelled, dropping any fetch still pending, and
     * one FetchRunnable runs on a new timer thread after 60 s. Calls at 0 s and 30 s therefore
     * give a single fetch at 90 s.
     */
    public static void scheduleSearch(EndpointDiscoveryService discoveryService) {
        Timer timer = discoveryService.discoveryTimer;
        if (timer != null) {
            timer.cancel();
        }
        discoveryService.discoveryTimer = new Timer("ServiceDiscoveryTimer");
        discoveryService.discoveryTimer.schedule(new FetchRunnable(0, discoveryService), SEARCH_INTERVAL_MS);
        Log.info("EndpointDiscoveryService", null, String.format("scheduled search complete, %d", SEARCH_INTERVAL_MS));
    }

    /**
     * Linear scan that removes and returns only the first entry whose device uuid equals uuid, or
     * null when none does; returning right after remove keeps the cached size from running past
     * the shrunk list. A null uuid throws NullPointerException once the list is non-empty.
     */
    public static ServiceEndpointData removeMatchingService(String uuid, ArrayList services) {
        int size = services.size();
        for (int i = 0; i < size; i++) {
            if (uuid.equals(((ServiceEndpointData) services.get(i)).getDevice().uuid)) {
                return (ServiceEndpointData) services.remove(i);
            }
        }
        return null;
    }

    @Override
    public final Processor createListenerAdapter() {
        // Returns a new ListenerAdapter bound to this service on each call.
        return new ListenerAdapter(this);
    }

    @Override
    public final Object getSelf() {
        return this;
    }

    @Override
    public final Class[] getSupportedTypes() {
        return new Class[]{ServiceMessages.class};
    }

    @Override
    public final Description2 getServiceInfo() {
        return SERVICE_INFO;
    }

    /**
     * An IllegalArgumentException from the cache is only logged, so callers such as
     * addFilterListener still record the callback in listenerRegistry.
     */
    public final void registerListener(DataExporter callback) {
        try {
            this.callbackCache.registerCallback(callback, LISTENER_TOKEN, ServiceMessages.class);
        } catch (IllegalArgumentException e) {
            Log.warn("EndpointDiscoveryService", null, "Illegal add listener argument: " + CastSessionManager.describeListener(callback) + " Reason:" + e.getMessage());
        }
    }

    /**
     * A null filter or callback throws IllegalArgumentException before any lock is taken. The
     * announcer lock is taken before the listenerRegistry lock, the same order as refreshSearch,
     * and the nested getServicesForFilter call reenters it.
     */
    public final void addFilterListener(Map map, DataExporter callback) {
        if (map == null) {
            throw new IllegalArgumentException("filter cannot be null.");
        } else if (callback != null) {
            synchronized (this.registrar.discoveryManager.announcer.lock) {
                synchronized (this.listenerRegistry) {
                    ChannelFilter2 filter = new ChannelFilter2(map);
                    // An absent entry becomes an empty list so the duplicate check below needs no
                    // null test.
                    List list = (List) this.listenerRegistry.callbacks.get(filter);
                    if (list == null) {
                        list = Collections.EMPTY_LIST;
                    }
                    // A callback already registered for this filter is not registered again, but
                    // the searches and the notification below still run, so adding it twice acts
                    // as a refresh.
                    if (!list.contains(callback)) {
                        registerListener(callback);
                        this.listenerRegistry.addListener(filter, callback);
                    }
                    // The any-account check runs after the filter is added because it scans every
                    // registered filter, this one included.
                    updateAnyAccountSearch(filter);
                    turnOnTimedSearch(filter, callback);
                    // Every listener of this filter, not only the new one, receives the current
                    // matches.
                    notifyListeners(filter, getServicesForFilter(filter));
                }
            }
        } else {
            throw new IllegalArgumentException("callback cannot be null.");
        }
    }

    /**
     * Builds a fresh match list from the announcer's registry; an empty or null service id yields
     * an empty list without touching the registrar. Each device is evaluated with no known
     * channels and no new-channel collection, and its first service description is paired with the
     * matched channel ids.
     */
    public final List getServicesForFilter(ChannelFilter2 filter) {
        String serviceIdentifier = filter.getServiceIdentifier();
        if (StringUtils.isNullOrEmpty(serviceIdentifier)) {
            return Collections.EMPTY_LIST;
        }
        DiscoveryAnnouncer discoveryAnnouncer = this.registrar.discoveryManager.announcer;
        ArrayList serviceList;
        // Only the lookup happens under the announcer lock; the loop below works on the returned
        // list.
        synchronized (discoveryAnnouncer.lock) {
            serviceList = discoveryAnnouncer.serviceRegistry.getDeviceServices(serviceIdentifier);
        }
        ArrayList matchedServices = new ArrayList();
        // Distinct matched devices, so verifyConnectivity sees each device once even when it
        // appears in several entries.
        ArrayList matchedDevices = new ArrayList();
        Iterator it = serviceList.iterator();
        while (it.hasNext()) {
            DeviceServices deviceServices = (DeviceServices) it.next();
            Endpoint2 device = deviceServices.getDevice();
            Description2 description = (Description2) deviceServices.getServices().get(0);
            EvaluationResult evaluation = evaluateDevice(filter, device, Collections.EMPTY_LIST, false);
            if (EvaluationResult.isMatch(evaluation)) {
                Log.info("EndpointDiscoveryService", null, String.format("getServicesForFilter: adding: Device: %s, Description: %s, channel: %s", CastSessionManager.describeDevice(device), description, EvaluationResult.getChannelIds(evaluation)));
                matchedServices.add(new ServiceEndpointData(device, description, EvaluationResult.getChannelIds(evaluation)));
                if (!matchedDevices.contains(device)) {
                    matchedDevices.add(device);
                }
            } else {
                Log.info("EndpointDiscoveryService", null, "getServicesForFilter: did not pass filter, uuid=" + device.uuid);
            }
        }
        // A TException from the connectivity check is logged and the matches are still returned.
        try {
            this.registrar.verifyConnectivity(matchedDevices);
        } catch (TException e) {
            Log.error("EndpointDiscoveryService", "Exception in verifying connectivity with registrar", e);
        }
        return matchedServices;
    }

    /**
     * Wraps the callback in a new record, swapping in the registrar's copy of its device when one
     * is found, then hands an EndpointSession to the cached callback's executor. In this class
     * callbackType is 1 for result lists from notifyListeners and 2 for search completion from
     * onSearchComplete, which passes a null list.
     */
    public final void invokeCallback(DataExporter callback, ChannelFilter2 filter, int callbackType, List list) {
        DataExporter callbackRecord = new DataExporter(callback);
        Endpoint2 registeredDevice = CastSessionManager.findDevice(callbackRecord.device.uuid);
        if (registeredDevice == null) {
            Log.info("WhisperLinkUtil", null, "Cannot refresh device " + CastSessionManager.describeDevice(callbackRecord.device) + " as it is not present in Registrar.");
        } else {
            callbackRecord.device = registeredDevice;
        }
        EndpointSession endpointSession = new EndpointSession(this, callbackType, callbackRecord, filter, list, callback);
        CallbackConnectionCache cache = this.callbackCache;
        CallbackData callbackData = cache.getCallbackData(callbackRecord);
        // 1: invoked, 2: rejected by the executor, 3: no cached callback data
        int invokeResult;
        if (callbackData != null) {
            try {
                callbackData.executor.execute(new CachedCallbackTask(cache, callbackRecord, endpointSession, callbackData));
                invokeResult = 1;
            } catch (RejectedExecutionException e) {
                Log.debug("CallbackConnectionCache", "couldn't invoke callback on executor. reason: " + e.getMessage(), null);
                invokeResult = 2;
            }
        } else {
            Log.debug("CallbackConnectionCache", "No callback data found when trying to invoke callback: " + CastSessionManager.describeListener(callbackRecord), null);
            invokeResult = 3;
        }
        // Without cached callback data the listener is dropped from this filter; a rejected task
        // is only logged and the listener kept.
        if (invokeResult == 3) {
            removeListener(filter, callback);
        } else if (invokeResult == 2) {
            Log.warn("EndpointDiscoveryService", null, "RejectedExecutionException when invokeCachedCallbackForDevice for " + CastSessionManager.describeListener(callback));
        }
    }

    /**
     * Returns an unmatched EvaluationResult when the household check (for same-household filters)
     * or else the account check fails against localDevice. Otherwise channels holds the device's
     * route keys when no channels are requested, or the requested channels the device has routes
     * for, in request order.
     */
    public final EvaluationResult evaluateDevice(ChannelFilter2 filter, Endpoint2 device, List knownChannels, boolean collectNewChannels) {
        ArrayList channels;
        if (filter.getSameHousehold()) {
            if (!filter.matchesHousehold(device, this.localDevice)) {
                return new EvaluationResult(4);
            }
        } else if (!filter.matchesAccount(device, this.localDevice)) {
            return new EvaluationResult(4);
        }
        List requestedChannels = filter.getChannels();
        if (requestedChannels.isEmpty()) {
            channels = new ArrayList(device.routes.keySet());
        } else {
            channels = new ArrayList(requestedChannels);
            // Walking backwards lets remove(size) drop entries without skipping the next one.
            // Example: requested [a, b, c] with routes for b and c leaves channels [b, c].
            int size = channels.size() - 1;
            while (size >= 0) {
                if (!device.routes.containsKey(channels.get(size))) {
                    channels.remove(size);
                }
                size--;
            }
            // move the first available channel to the front of the requested list
            if (requestedChannels.size() > 1 && !channels.isEmpty()) {
                // Continuing the example, the requested list becomes [b, a, c]; the list returned
                // by getChannels is itself reordered.
                requestedChannels.remove(channels.get(0));
                requestedChannels.add(0, channels.get(0));
            }
        }
        EvaluationResult evaluationResult = new EvaluationResult(4);
        EvaluationResult.setMatched(evaluationResult);
        EvaluationResult.setMessage(evaluationResult, requestedChannels);
        EvaluationResult.setFlags(evaluationResult, channels);
        // When collecting, the matched list keeps only channels absent from knownChannels:
        // channels [b, c] with known [c] leave [b]. processSearchResults reads an empty list as no
        // new channels.
        if (collectNewChannels) {
            EvaluationResult.setMatchedDevices(evaluationResult, new ArrayList(channels));
            int index = ((ArrayList) EvaluationResult.getMatchedDevices(evaluationResult)).size() - 1;
            while (index >= 0) {
                if (knownChannels.contains(((ArrayList) EvaluationResult.getMatchedDevices(evaluationResult)).get(index))) {
                    ((ArrayList) EvaluationResult.getMatchedDevices(evaluationResult)).remove(index);
                }
                index--;
            }
        }
        return evaluationResult;
    }

    /**
     * For each registered filter this copies the list last notified, applies every search result
     * to the copy, and notifies only if something changed; the listenerRegistry monitor is held
     * for the whole pass.
     */
    public final void processSearchResults(ArrayList searchResults) {
        synchronized (this.listenerRegistry) {
            Iterator it = this.listenerRegistry.callbacks.keySet().iterator();
            while (it.hasNext()) {
                ChannelFilter2 filter = (ChannelFilter2) it.next();
                ArrayList services = new ArrayList();
                services.addAll((List) this.listenerRegistry.results.get(filter));
                ArrayList pendingServices = new ArrayList();
                boolean changed = false;
                Iterator resultIterator = searchResults.iterator();
                while (resultIterator.hasNext()) {
                    SearchResult searchResult = (SearchResult) resultIterator.next();
                    // A result whose serviceMap holds the filter's service id drops that device's
                    // entry; this counts as a change only if an entry was there.
                    if (searchResult.getServiceMap().containsKey(filter.getServiceIdentifier())) {
                        if (removeMatchingService(searchResult.getDeviceServices().getDevice().uuid, services) != null) {
                            changed = true;
                        }
                        continue;
                    }
                    Description2 description = (Description2) searchResult.getDescriptionMap().get(filter.getServiceIdentifier());
                    if (description == null) {
                        // Without a description the result is used only if it is search-only,
                        // carries extra channels, or lists the service id in its channel-id map.
                        if (!searchResult.isSearchOnly() && searchResult.getExtraChannels().isEmpty() && !searchResult.getChannelIdMap().containsKey(filter.getServiceIdentifier())) {
                            continue;
                        }
                        Iterator serviceIterator = searchResult.getDeviceServices().getServices().iterator();
                        while (serviceIterator.hasNext()) {
                            Description2 candidate = (Description2) serviceIterator.next();
                            if (candidate.sid.equals(filter.getServiceIdentifier())) {
                                description = candidate;
                                break;
                            }
                        }
                        if (description == null) {
                            continue;
                        }
                        // Any earlier entry for the device is replaced; if the new evaluation
                        // fails the device simply leaves the list, which still counts as a change.
                        ServiceEndpointData previous = removeMatchingService(searchResult.getDeviceServices().getDevice().uuid, services);
                        if (previous != null) {
                            changed = true;
                        }
                        // New channels are collected only when the device was already listed,
                        // treating the result's extra channels as already known.
                        EvaluationResult evaluation = evaluateDevice(filter, searchResult.getDeviceServices().getDevice(), searchResult.getExtraChannels(), previous != null);
                        if (!EvaluationResult.isMatch(evaluation)) {
                            continue;
                        }
                        ServiceEndpointData endpointData = new ServiceEndpointData(searchResult.getDeviceServices().getDevice(), description, EvaluationResult.getChannelIds(evaluation));
                        // A re-listed device with no new channels, or with the service id in the
                        // channel-id map, is held back for the second notification below;
                        // otherwise it joins the list at once.
                        if (previous != null && (((ArrayList) EvaluationResult.getMatchedDevices(evaluation)).isEmpty() || searchResult.getChannelIdMap().containsKey(filter.getServiceIdentifier()))) {
                            pendingServices.add(endpointData);
                        } else {
                            services.add(endpointData);
                        }
                    } else {
                        // With a description at hand the device is evaluated without collecting
                        // channels and appended on a match.
                        EvaluationResult evaluation = evaluateDevice(filter, searchResult.getDeviceServices().getDevice(), searchResult.getExtraChannels(), false);
                        if (!EvaluationResult.isMatch(evaluation)) {
                            continue;
                        }
                        services.add(new ServiceEndpointData(searchResult.getDeviceServices().getDevice(), description, EvaluationResult.getChannelIds(evaluation)));
                    }
                    changed = true;
                }
                if (changed) {
                    // report the list without the re-added services first, then with them
                    if (!pendingServices.isEmpty()) {
                        ArrayList snapshot = new ArrayList();
                        snapshot.addAll(services);
                        notifyListeners(filter, snapshot);
                        services.addAll(pendingServices);
                    }
                    // notifyListeners stores this list as the filter's result, so the next batch
                    // is compared against it.
                    notifyListeners(filter, services);
                }
            }
        }
    }

    /**
     * Stores list as the filter's latest result before checking for callbacks, so it is kept even
     * when nobody is notified; each callback then gets a type-1 invocation. Its callers in this
     * class hold the listenerRegistry monitor.
     */
    public final void notifyListeners(ChannelFilter2 filter, List list) {
        ListenerRegistry registry = this.listenerRegistry;
        registry.results.put(filter, list);
        List callbacks = (List) registry.callbacks.get(filter);
        if (callbacks == null) {
            callbacks = Collections.EMPTY_LIST;
        }
        if (callbacks.isEmpty()) {
            Log.warn("EndpointDiscoveryService", null, String.format("There is no callback for filter:%s", filter));
            return;
        }
        Log.info("EndpointDiscoveryService", null, String.format("Listener count for %s is %d", filter, Integer.valueOf(callbacks.size())));
        Iterator it = callbacks.iterator();
        while (it.hasNext()) {
            invokeCallback((DataExporter) it.next(), filter, 1, list);
        }
    }

    /**
     * Returns false, with nothing changed, when the filter has no proximity or active transport or
     * the callback is not registered for it. Otherwise it clears the stored results, restarts the
     * timed search and re-sends the current matches to every listener of the filter.
     */
    public final boolean refreshSearch(Map map, DataExporter callback) {
        List list;
        Log.debug("EndpointDiscoveryService", String.format("refresh: %s", map), null);
        if (map == null) {
            throw new IllegalArgumentException("filter cannot be null.");
        } else if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        } else {
            ChannelFilter2 filter = new ChannelFilter2(map);
            if (!filter.hasProximityOrActiveTransport()) {
                Log.info("EndpointDiscoveryService", null, "Skip refresh. Not a timed search");
                return false;
            }
            synchronized (this.registrar.discoveryManager.announcer.lock) {
                synchronized (this.listenerRegistry) {
                    List callbacks = (List) this.listenerRegistry.callbacks.get(filter);
                    if (callbacks == null) {
                        list = Collections.EMPTY_LIST;
                    } else {
                        list = callbacks;
                    }
                    if (list.contains(callback)) {
                        // Clearing first means the fresh list from getServicesForFilter replaces
                        // what was sent before instead of being merged with it.
                        this.listenerRegistry.results.remove(filter);
                        turnOnTimedSearch(filter, callback);
                        notifyListeners(filter, getServicesForFilter(filter));
                        return true;
                    }
                    Log.info("EndpointDiscoveryService", null, "Skip refresh. Do not know the filter/callback");
                    return false;
                }
            }
        }
    }

    /**
     * A null explorerId marks every search complete; a non-null id not found in
     * refreshingExplorerIds is ignored, so a repeated completion does nothing. Example: a search
     * waiting on [x, y] gets no callback when x completes and a type-2 callback when y then
     * completes.
     */
    public final void onSearchComplete(String explorerId) {
        ArrayList completedSearches = new ArrayList();
        synchronized (this.refreshingExplorerIds) {
            if (explorerId != null) {
                if (!this.refreshingExplorerIds.remove(explorerId)) {
                    return;
                }
            }
            Log.info("EndpointDiscoveryService", null, String.format("searchComplete with %s, refreshingExplorerIds is now: %s", explorerId, this.refreshingExplorerIds));
            Iterator it = this.activeSearches.iterator();
            while (it.hasNext()) {
                ActiveSearch activeSearch = (ActiveSearch) it.next();
                if (explorerId == null) {
                    activeSearch.activeExplorerIds.clear();
                } else {
                    activeSearch.activeExplorerIds.remove(explorerId);
                }
                Log.info("EndpointDiscoveryService", null, String.format("updated activeExplorerIds to %s for filter %s", activeSearch.activeExplorerIds, activeSearch.filter));
                if (activeSearch.activeExplorerIds.isEmpty()) {
                    completedSearches.add(activeSearch);
                    // Removing through the iterator avoids a ConcurrentModificationException while
                    // walking activeSearches.
                    it.remove();
                }
            }
        }
        // Completion callbacks run after the refreshingExplorerIds monitor is released.
        Iterator completedIterator = completedSearches.iterator();
        while (completedIterator.hasNext()) {
            ActiveSearch completedSearch = (ActiveSearch) completedIterator.next();
            invokeCallback(completedSearch.listener, completedSearch.filter, 2, null);
        }
    }

    /**
     * Removes the callback from this filter and unregisters it from the cache only when no other
     * filter still lists it; the loop stops at the first list that contains it. Any ActiveSearch
     * for the same filter and listener is then discarded, so no completion callback follows. A
     * null callback throws IllegalArgumentException without changing anything.
     */
    public final void removeListener(ChannelFilter2 filter, DataExporter callback) {
        if (callback != null) {
            synchronized (this.listenerRegistry) {
                this.listenerRegistry.removeListener(filter, callback);
                Iterator it = this.listenerRegistry.callbacks.values().iterator();
                while (true) {
                    if (it.hasNext()) {
                        List list = (List) it.next();
                        if (list.contains(callback)) {
                            break;
                        }
                    } else {
                        try {
                            this.callbackCache.unregisterCallback(callback);
                            break;
                        } catch (IllegalArgumentException e) {
                            Log.warn("EndpointDiscoveryService", null, "Illegal remove listener argument: " + CastSessionManager.describeListener(callback) + " Reason:" + e.getMessage());
                            break;
                        }
                    }
                }
            }
            synchronized (this.refreshingExplorerIds) {
                Iterator it = this.activeSearches.iterator();
                while (it.hasNext()) {
                    ActiveSearch activeSearch = (ActiveSearch) it.next();
                    if (activeSearch.filter.equals(filter) && callback.isSameAs(activeSearch.listener)) {
                        it.remove();
                    }
                }
            }
            return;
        }
        throw new IllegalArgumentException("callback cannot be null.");
    }

    /**
     * Active-only filters skip this. Otherwise every registered filter is scanned and, if any does
     * not require the same account, an AnyAccountSearchTask starts asynchronously; when none does,
     * nothing is started or stopped.
     */
    public final void updateAnyAccountSearch(ChannelFilter2 filter) {
        if (filter.isActiveSearchOnly()) {
            Log.info("EndpointDiscoveryService", null, String.format("skip passive all account search: %s", filter));
            return;
        }
        ListenerRegistry registry = this.listenerRegistry;
        boolean anyAccount = false;
        synchronized (registry) {
            Iterator it = registry.callbacks.keySet().iterator();
            while (it.hasNext()) {
                if (!((ChannelFilter2) it.next()).getSameAccount()) {
                    anyAccount = true;
                    break;
                }
            }
        }
        Log.info("EndpointDiscoveryService", null, "turnOnAnyAccountSearch, any account: " + anyAccount);
        if (anyAccount) {
            Tracing.runAsync("EndpointDiscoveryService_acctOn", new AnyAccountSearchTask(this, anyAccount, 1));
        }
    }

    /**
     * Runs when the filter has proximity or active transport or lists active transports. The
     * transports are mapped to explorer ids, which join refreshingExplorerIds without duplicates
     * before the TimedSearchTask starts, so onSearchComplete accepts their later completions
     * instead of ignoring them.
     */
    public final void turnOnTimedSearch(ChannelFilter2 filter, DataExporter callback) {
        boolean hasProximityOrActiveTransport = filter.hasProximityOrActiveTransport();
        List activeTransports = filter.getActiveTransports();
        Log.info("EndpointDiscoveryService", null, String.format("turn on timed search, filter: %s, isTimedSearch %b, activeTransports %s", filter, Boolean.valueOf(hasProximityOrActiveTransport), activeTransports));
        if (hasProximityOrActiveTransport || !activeTransports.isEmpty()) {
            ArrayList explorerIds = new ArrayList(DiscoveryProtocols.mapProtocols(activeTransports));
            synchronized (this.refreshingExplorerIds) {
                Iterator it = explorerIds.iterator();
                while (it.hasNext()) {
                    String explorerId = (String) it.next();
                    if (!this.refreshingExplorerIds.contains(explorerId)) {
                        this.refreshingExplorerIds.add(explorerId);
                    }
                }
            }
            Tracing.runAsync("EndpointDiscoveryService_tmdOn", new TimedSearchTask(this, explorerIds, filter, callback, 3));
        }
    }
}
