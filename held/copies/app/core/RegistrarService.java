/*
 * Acts as the local service registrar: it registers and removes service descriptions and generated
 * callback services, and keeps one ServiceEntry per sid holding the description, its channel names
 * and the owning app id. Device and service queries read the DeviceRegistry while holding that
 * registry's monitor. Discovery, search, visibility and connectivity requests are forwarded to
 * DiscoveryManager2. Service events go out to the listeners held in CallbackConnectionCache.
 * Internal transports to a registered service are opened from its entry's channel list. The
 * started flag is set by startDiscovery and cleared by stopService, and announceDiscoveryRecords
 * only acts while it is true.
 */
package app.core;

import com.amazon.whisperlink.services.WPServer;

import com.amazon.whisperlink.util.Log;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.thrift.TException;

public class RegistrarService extends AbstractService implements RegistrarServiceApi {
    private static final String LOG_TAG = "RegistrarService";
    /**
     * Shared with other threads; stopService resets it while holding this object's own monitor, so
     * other users of its status and dirty fields are expected to lock it the same way.
     */
    public final PendingState pendingState = new PendingState();
    public final DeviceRegistry deviceRegistry = new DeviceRegistry();
    /**
     * Per-sid owners whose registration must come from the owner's app; registerService swaps the
     * caller's description for the owner's and wakes threads waiting on the owner.
     */
    public final ConcurrentHashMap<String, ServiceOwner> serviceOwners = new ConcurrentHashMap<String, ServiceOwner>();
    public final ConcurrentHashMap<String, DataExporter> callbacks = new ConcurrentHashMap<String, DataExporter>();
    /**
     * Sids listed here can be neither registered nor deregistered through this class.
     */
    public final ConcurrentHashMap<String, Description2> systemServices = new ConcurrentHashMap<String, Description2>();
    /**
     * Non-system descriptions registered through registerService's second path; getDeviceByRoute
     * appends all of them when the queried device is the local one.
     */
    public final ConcurrentHashMap<String, Description2> services = new ConcurrentHashMap<String, Description2>();
    /**
     * Keyed by sid. Written by registerServiceEntry and read to find a service's channels and app
     * id; a second registration of the same sid replaces the earlier entry.
     */
    public final ConcurrentHashMap<String, ServiceEntry> serviceEntries = new ConcurrentHashMap<String, ServiceEntry>();
    /**
     * A plain HashSet, so deregisterService locks it before removing from it.
     */
    public final HashSet<String> pendingRemovals = new HashSet<String>();
    public final CallbackConnectionCache callbackConnections;
    public final DiscoveryManager2 discoveryManager;
    public final EndpointDiscoveryService routeTracker;
    /**
     * Channel names checked by isCallbackAllowed; a device with a route on any of them gets its
     * callbacks suppressed.
     */
    public static final HashSet<String> PRIMARY_CHANNELS = new HashSet<String>();
    /**
     * Prototype copied by createCallbackService, so every callback description starts from access
     * level 1 and version 1 before its own fields are set.
     */
    public static final Description2 templateDescription = new Description2();
    public boolean started = false;

    static {
        templateDescription.accessLevel = 1;
        templateDescription.version = 1;
        PRIMARY_CHANNELS.add("inet");
        PRIMARY_CHANNELS.add("cloud");
    }
    
    public RegistrarService() {
        // Must run first, because the route tracker is given this cache and the discovery manager
        // is given the tracker; changing the order would hand them null.
        callbackConnections = new CallbackConnectionCache(getRequiredServices());
        this.routeTracker = new EndpointDiscoveryService(this, this.callbackConnections);
        this.discoveryManager = new DiscoveryManager2(this, this.routeTracker);

    }

    @Override
    public final Class<?>[] getRequiredServices() {
        // Called from the constructor, which is allowed because the method is final and cannot be
        // overridden.
        return new Class[] { RegistrarCallback.class, ServiceMessages.class };
    }

    @Override
    public final synchronized void init() {
    }

    @Override
    public final synchronized void startDiscovery() {        
        // Set before the explorers start, so an announceDiscoveryRecords call made while they
        // start already sees started as true.
        this.started = true;        
        discoveryManager.startExplorers();
    }
    
    @Override
    public final synchronized void stopService() {
        Log.debug(LOG_TAG, "Stopping Register Service", null);
        this.started = false;
        // Clears only the entries and the callback connections; the services map and the device
        // registry keep their contents.
        this.serviceEntries.clear();

        synchronized (pendingState) {
            pendingState.status = new UpdateStatus();
            pendingState.dirty = false;
        }

        callbackConnections.clear();
    }

    @Override
    public final Object getService() {
        return this;
    }

    public static final Description2 localDescription = CastSessionManager.createLocalDescription();

    @Override
    public final Description2 getLocalDescription() {
        return localDescription;
    }

    @Override
    public final List<DeviceServices> listRegisteredDevices() {
        // The list is built while holding the registry lock, so it is a snapshot that later
        // registry changes do not alter.
        synchronized (deviceRegistry) {
            List<DeviceServices> devices = new ArrayList<DeviceServices>();
            for (DeviceRecord dr : deviceRegistry.devices.values()) {
                devices.add(new DeviceServices(dr.getDevice(), dr.getServices()));
            }
            return devices;
        }
    }

    @Override
    public final List<DeviceServices> listLocalServices() {
        // Unlike listRegisteredDevices, this takes no registry lock here and leaves all work to
        // DeviceRegistry.listDevices.
        return this.deviceRegistry.listDevices();
    }

    @Override
    public final List<Device> getMatchingDevices(DescriptionFilter filter) {
        if (filter == null) {
            // A null filter means match everything, so the inactive flag reads as unset and sid
            // reads as empty.
            filter = new MatchAllFilter(null);
        }
        // The inactive flag counts only when its isset bit is on. For example, inactive true with
        // the bit off still gives active true.
        boolean allowInactiveOnly = filter.issetFlags[0] && filter.inactive;
        DeviceRegistry registry = this.deviceRegistry;
        String sid = filter.sid;
        boolean active = !allowInactiveOnly;
        List<Device> devices;
        synchronized (registry) {
            devices = new ArrayList<Device>();
            for (Map.Entry<String, DeviceRecord> entry : registry.devices.entrySet()) {
                DeviceRecord record = entry.getValue();
                // getDeviceMatching is given the wanted active state; null means this record does
                // not fit and is skipped.
                Device device = record.getDeviceMatching(active);
                if (device == null) {
                    continue;
                }
                // With no sid every matching device is kept. Otherwise the record must hold a
                // description for the sid and that description must be accessible at the level
                // computed for this device against the local device.
                if (StringUtils.isNullOrEmpty(sid)) {
                    devices.add(device);
                    continue;
                }
                Description2 desc;
                synchronized (record) {
                    // The active state is checked again under the record's own lock, because it
                    // may have changed since getDeviceMatching ran.
                    if (record.isActive() == active) {
                        desc = record.descriptions.get(sid);
                    } else {
                        desc = null;
                    }
                }
                if (desc != null && CastSessionManager.isAccessible(desc,
                        CastSessionManager.accessLevelFor(device, CastSessionManager.getLocalDevice()))) {
                    devices.add(device);
                }
            }
        }
        return devices;
    }

    @Override
    public final ConnectionInfo getRemoteDevice(final String cloudId) {
        // Passes kind code 1 to lookupDevice; which branch this selects depends on
        // StringFormat.normalizeKind.
        return lookupDevice(1, cloudId);
    }

    @Override
    public final void removeCallbackFor(DataExporter callback) {
        removeCallbackId(callback.description.sid);
    }

    /**
     * Builds a ConnectionInfo with status 0 and the local device as source. The destination
     * depends on the normalized kind: case 0 uses getDevice and the registry, case 1 copies the
     * device from the secondary manager's cache, and any other kind leaves it null. The result
     * also carries a hash of the local registry's device list.
     */
    public final ConnectionInfo lookupDevice(int typeCode, String deviceId) {
        try {
            ConnectionInfo ret = new ConnectionInfo();
            Device localDevice = CastSessionManager.getLocalDevice();
            ret.status = 0;
            ret.issetFlags[0] = true;
            ret.source = localDevice;
            Device destinationDevice = null;
            switch (StringFormat.normalizeKind(typeCode)) {
                case 0:
                    destinationDevice = getDevice(deviceId);
                    break;

                case 1: {
                    // The cache is read under its own lock, and the found entry is copied into a
                    // new Device so the caller never holds the cached object.
                    DeviceCache cache = discoveryManager.secondaryManager.deviceCache;
                    synchronized (cache.lock) {
                        CachedDevice cached = (CachedDevice) ((HashMap) cache.devices).get(deviceId);
                        if (cached != null) {
                            destinationDevice = new Device(cached.getDevice());
                        }
                    }
                    if (destinationDevice == null) {
                        // For case 1 an unknown id is an error, not a null destination.
                        throw new TException("No device in DM2 with uuid=" + deviceId);
                    }
                    break;
                }
                default:
                    break;
            }
            ret.destination = destinationDevice;
            synchronized (deviceRegistry) {
                ret.sourceServicesHash = DeviceRegistry.getDevicesHash(deviceRegistry.listDevices());
            }
            return ret;
        } catch (Throwable e) {
            // Every failure, including the TException thrown above, leaves the method unchanged
            // through rethrow, so the checked exception escapes without a throws clause.
            throw rethrow(e);
        }
    }

    @Override
    public final ConnectionInfo getCachedDeviceById(final String deviceUuid) {
        // Same path as getRemoteDevice, but with kind code 2.
        return lookupDevice(2, deviceUuid);
    }

    @Override
    public final List<DeviceServices> listDevicesWithRoutes() {
        DeviceRegistry registry = this.deviceRegistry;
        synchronized (registry) {
            List<DeviceServices> devices = new ArrayList<DeviceServices>();
            for (Map.Entry<String, DeviceRecord> entry : registry.devices.entrySet()) {
                Device device;
                // Re-entering the registry monitor that is already held is allowed in Java and has
                // no further effect.
                synchronized (registry) {
                    device = registry.resolveDevice(entry);
                }
                // Devices that resolveDevice returns null for are left out, and the services kept
                // are narrowed by filterServices for that device.
                if (device != null) {
                    List<Description2> deviceServices = entry.getValue().getServices();
                    devices.add(new DeviceServices(device, DeviceRegistry.filterServices(device, deviceServices)));
                }
            }
            return devices;
        }
    }

    @Override
    public final Device getDevice(final String destinationDeviceUuid) throws TException {
        boolean internalCall = true;
        // A null result is turned into a TException, so callers never get null back.
        Device destinationDevice = deviceRegistry.findDevice(destinationDeviceUuid, internalCall);
        if (destinationDevice == null) {
            throw new TException("No device found with the input uuid=" + destinationDeviceUuid);
        }
        return destinationDevice;
    }

    @Override
    public final List<Description2> getDeviceByRoute(Device device) {
        List<Description2> deviceServices = deviceRegistry.listServices(device.uuid);
        // A remote device only gets its filtered services. The local device gets its unfiltered
        // registry services plus every description in the services map.
        if (!CastSessionManager.isLocalDevice(device)) {
            return DeviceRegistry.filterServices(device, deviceServices);
        }
        deviceServices.addAll(services.values());
        return deviceServices;
    }

    @Override
    public final void discoverServices(Description2 filter, List<String> eventChannels) throws TException {
        if (eventChannels != null) {
            for (String channel : eventChannels) {
            }
        }
        // Always a search that verifies endpoints; the channel list is passed on as the explorer
        // list.
        searchExplorers(filter, eventChannels, true);
    }


    @Override
    public final List<Description2> findService(DescriptionFilter filter) throws TException {        
        Device device = filter.device;
        // The device is required because the lookup is keyed by its uuid together with the
        // filter's sid.
        if (device == null)
            throw new TException("Device cannot be null");
        List<Description2> services = new ArrayList<Description2>(1);
        String deviceId = device.uuid;
        Description2 desc = null;
        desc = deviceRegistry.getDescription(deviceId, filter.sid);
        // The result holds at most one description; a miss is logged and returned as an empty list
        // instead of an exception.
        if (desc != null) {
            services.add(desc);
            return services;
        }
        Log.info(LOG_TAG, null, "service can't be found on device=" + deviceId + ", sid=" + filter.sid);
        return services;
    }

    @Override
    public final void searchExplorers(Description2 filter, List<String> explorerTypes, boolean verifyEndpoints)
            throws TException {
        try {
            discoveryManager.startSearch(explorerTypes, verifyEndpoints);
        } catch (IllegalStateException e) {
            // When specific explorers were asked for, their failure is reported as a TException.
            // With a null list, which means all explorers, a failure on one of them is only
            // logged.
            if (explorerTypes != null) {
                throw new TException("Search for all devices on explorers failed", e);
            }
            Log.debug(LOG_TAG, "Full search on SearchAll that ran into a problem on an individual explorer: "
                        + e.getMessage(), null);
        }
    }

    @Override
    public final void verifyConnectivity(List<Device> deviceList) {
        try {
            // Any exception is logged and swallowed, so the caller never learns that the check
            // failed.
            discoveryManager.checkDevices(deviceList);
        } catch (Exception e) {
            Log.error(LOG_TAG, "Exception in Connectivity Verifier", e);
        }
    }

    @Override
    public final void cancelSearch(List<String> explorerIds) throws TException {
        try {
            discoveryManager.stopSearch(explorerIds);
        } catch (IllegalStateException e) {
            throw new TException("Fail to cancel search on explorers", e);
        }
    }

    @Override
    public final void setDiscoverable(boolean enabled, int minPriority, List<String> explorerTypes) throws TException {
        Log.info(LOG_TAG, null, "set discoverable=" + enabled + ", explorers="
                + String.valueOf(explorerTypes == null ? null : new HashSet<String>(explorerTypes)));
        try {
            if (enabled) {
                // A null list means every explorer the discovery manager knows. The same
                // defaulting happens in both branches before visibility is set.
                if (explorerTypes == null) {
                    explorerTypes = discoveryManager.getExplorers();
                }
                boolean visible = true;
                List<ExplorerManagerFailure> failedList = discoveryManager.setExplorerVisibility(explorerTypes, visible);
                discoveryManager.checkNoFailures(failedList, "Start discoverable");
            } else {
                if (explorerTypes == null) {
                    explorerTypes = discoveryManager.getExplorers();
                }
                boolean visible = false;
                List<ExplorerManagerFailure> failedList = discoveryManager.setExplorerVisibility(explorerTypes, visible);
                discoveryManager.checkNoFailures(failedList, "Stop discoverable");
            }
        } catch (IllegalStateException e) {
            // An IllegalStateException from setting visibility or from the failure check becomes a
            // TException with the same cause.
            throw new TException("Fail to change discoverability of the explorers", e);
        }
    }

    @Override
    public final Description2 registerService(Description2 desc, List<String> recChannels) throws TException {
        // The checks run in this order: null description, system service name, callback name,
        // security support, then ownership.
        if (desc == null) {
            throw new TException("Cannot register null service description");
        }

        if (systemServices.containsKey(desc.sid)) {
            throw new TException("Cannot register taken system service names. Service name :" + desc.sid);
        }

        if (CastSessionManager.isCallbackName(desc)) {
            throw new TException("Cannot register service with callback name. Service name :" + desc.sid);
        }

        // The && binds tighter than ||, so the feature is required when security is nonzero or
        // when the access level is outside 0 to 2. For example, security 0 with access level 3
        // still needs SymmetricAuthService.
        if (desc.security != 0 || desc.accessLevel != 0 && desc.accessLevel != 1 && desc.accessLevel != 2) {
            if (!PlatformManager.getPlatform().hasFeature(SymmetricAuthService.class)) {
                throw new TException("Security not supported, cannot register service requiring Security");
            }
        }

        if (serviceOwners.containsKey(desc.sid)) {
            ServiceOwner serviceOwner = serviceOwners.get(desc.sid);
            String callersAppId = getCallerAppId();
            // A caller with no app id fails this check just like a caller whose app id differs.
            if (callersAppId == null || !callersAppId.equals(serviceOwner.getAppId())) {
                // Do not allow services that are not from same application to register their services.
                throw new TException("Can't register service, caller registering the service "
                                + "is different from the service parsed from whisperplay.xml");
            }

            // The owner's description replaces the caller's, so the returned value may differ from
            // the one passed in. This path never writes to the services map.
            desc = serviceOwner.getDescription();
            registerServiceEntry(recChannels, desc, serviceOwner.getAppId());

            synchronized (serviceOwner) {
                // Threads waiting on this owner's monitor are woken only after the entry has been
                // stored, so they can already find it.
                serviceOwner.notifyAll();
            }

            return desc;
        }

        // Only caller-supplied descriptions get their appData merged before they are stored and
        // returned.
        desc.appData = CastSessionManager.mergeAppData(desc.appData, LOG_TAG);
        services.put(desc.sid, desc);
        registerServiceEntry(recChannels, desc, getCallerAppId());

        return desc;
    }

    /**
     * recChannels must not be null because it is iterated directly. The entry is stored under
     * desc.sid and replaces any earlier entry for that sid.
     */
    public final void registerServiceEntry(List<String> recChannels, Description2 desc, String callersAppId) {
        Log.debug(LOG_TAG, Strings.joinParts("Registering service ", desc.sid, " from package ", callersAppId), null);
        String serviceId = desc.sid;
        PlatformManager.getPlatform().verifyHost();
        boolean inMemory = false;
        for (String channel : recChannels) {
            // The entry counts as in-memory when any channel name equals "memory";
            // getInternalChannel then tries the platform's memory channel first.
            if (channel.equals("memory")) {
                inMemory = true;
                break;
            }
        }
        
        ServiceEntry sEntry = new ServiceEntry(desc, recChannels, inMemory, callersAppId);
        serviceEntries.put(serviceId, sEntry);
    }

    public static String getCallerAppId() {
    	   // The transport is read from WPServer's static field; when that yields null, the app id
    	   // comes from the ExplorerRegistry singleton instead.
    	   Transport callerTransport = (Transport) WPServer.o0.get();
           if (callerTransport != null) {
               return callerTransport.getAppId();
           }
           return ExplorerRegistry.getInstance().getAppId();
    }

    @Override
    public final DataExporter createCallbackService(String callbackName, String deviceUuid, int accessLevel,
            short remoteVersion, int security) {
        // The only channel is the requesting device's uuid, so the entry is in-memory only if that
        // uuid is the text "memory".
        List<String> channels = new ArrayList<String>();
        channels.add(deviceUuid);
        Description2 callbackDesc = new Description2(templateDescription);
        // The sid is "wlink_cb_", then the next counter value, then a suffix built from the name
        // when one is given. For example, counter 7 with an empty name gives wlink_cb_7.
        String sid = new StringBuilder("wlink_cb").append('_')
                .append(Long.valueOf(getCallbackCounterId())).append(StringUtils.isNullOrEmpty(callbackName)
                          ? "" : Strings.concat("_", callbackName)).toString();
     
        callbackDesc.sid = sid;
        callbackDesc.accessLevel = accessLevel;
        // Each field assignment is paired with its isset bit: bit 0 with accessLevel, bit 3 with
        // version and bit 1 with security.
        boolean[] issetFlags = callbackDesc.issetFlags;
        issetFlags[0] = true;
        callbackDesc.version = remoteVersion;
        issetFlags[3] = true;
        callbackDesc.security = security;
        issetFlags[1] = true;
        
        // The callback is stored as a service entry and added to the registry under the local
        // device, so removeCallbackId has to undo both.
        registerServiceEntry(channels, callbackDesc, getCallerAppId());

        deviceRegistry.addDescription(CastSessionManager.getLocalDevice(), callbackDesc);

        DataExporter service = new DataExporter(CastSessionManager.getLocalDevice(), callbackDesc);
        // The exporter records the requesting device's uuid as its owner.
        service.owner = deviceUuid;
        return service;
    }

    @Override
    public final void whisperlinkConsumerInit(String appId) {
        Log.info(LOG_TAG, null, "whisperlinkConsumerInit: " + appId);
        if (StringUtils.isNullOrEmpty(appId)) {
            return;
        }

        // Iterating the ConcurrentHashMap key set while removeCallbackId deletes from it is
        // allowed; the iterator is weakly consistent and does not throw.
        for (String serviceId : serviceEntries.keySet()) {
            // Matching is by substring, so every service id that contains appId anywhere is
            // removed. A null or empty appId has already returned above.
            if (serviceId.contains(appId)) {
                Log.info(LOG_TAG, null, "Cleaning up callback with id :" + serviceId);
                removeCallbackId(serviceId);
            }
        }
        Log.debug(LOG_TAG, "Removing all callbacks for app=" + appId, null);
        CallbackConnectionCache connections = this.callbackConnections;
        ReentrantReadWriteLock lock = connections.lock;
        Log.info("CallbackConnectionCache", null, "removing device callbacks for: " + appId);
        // A null or empty appId has already returned above, so neither the service entries nor
        // the connection cache are touched.
        if (StringUtils.isNullOrEmpty(appId)) {
            return;
        }
        // The write lock keeps other users of the connection cache out while matching callbacks
        // are removed.
        lock.writeLock().lock();
        try {
            // The keys are copied first so removeCallback does not change the key set while it is
            // being iterated.
            for (String callbackId : new ArrayList<String>(connections.callbacks.keySet())) {
                if (callbackId.contains(appId)) {
                    connections.removeCallback(callbackId);
                }
            }
        } finally {
            lock.writeLock().unlock();
        }
    }

    @Override
    public final String getAppIdForService(String serviceId) throws TException {
        String ret = null;

        // An owner's app id takes precedence over the entry's, and a sid found in neither map is
        // an error.
        ServiceOwner serviceOwner = serviceOwners.get(serviceId);
        if (serviceOwner != null) {
            ret = serviceOwner.getAppId();
        } else {
            ServiceEntry serviceEntry = serviceEntries.get(serviceId);
            if (serviceEntry == null) {
                throw new TException(Strings.concat("Unable to get AppId for service: ", serviceId));
            } else {
                ret = serviceEntry.appId;
            }

        }
        return ret;
    }

    @Override
    public final List<String> getExplorers() {
        return discoveryManager.getExplorers();
    }

    @Override
    public final void addListener(final DataExporter listener) {
        try {
            // counterLock is the RegistrarCallback client factory, and the same object also serves
            // as the counter's lock.
            callbackConnections.addListener(listener, counterLock, RegistrarCallback.class);
            return;
        } catch (IllegalArgumentException e) {
            // A rejected listener is only logged, so callers cannot tell that it was not added.
            Log.warn(LOG_TAG, null, "Illegal add listener argument: " + CastSessionManager.describeListener(listener)
                    + " Reason:" + e.getMessage());
        }
    }

    @Override
    public final void removeListener(final DataExporter listener) {
        try {
            callbackConnections.removeListener(listener);
            return;
        } catch (IllegalArgumentException e) {
            Log.warn(LOG_TAG, null, "Illegal remove listener argument: " + CastSessionManager.describeListener(listener)
                    + " Reason:" + e.getMessage());
        }
    }

    @Override
    public final void cacheDescription(Description2 description) {
    	DescriptionCache.getInstance().store(description);
    }

    @Override
    public final void addServiceChannels(Description2 description, List<String> channels) {
    	DescriptionCache.getInstance().addChannels(description, channels);
    }

    @Override
    public final RequestProcessor createHandler() {
        return new ServiceRegistryProcessor(this);
    }
    
    /**
     * Serves as the client factory given to addListener and also as the monitor that guards
     * callbackCounter.
     */
    public static final RegistrarCallback.Client.Factory counterLock = new RegistrarCallback.Client.Factory();
    public static volatile long callbackCounter = 0L;

    // Returns the current counter value and advances it.
    private static long getCallbackCounterId() {
        // The lock makes the read and the increment one step, which volatile alone would not, so
        // two callers never get the same id. The first id handed out is 0.
        synchronized (counterLock) {
            long id = callbackCounter;
            callbackCounter += 1L;
            return id;
        }
    }

    /**
     * Removal is by exact sid, both from the service entries and from the local device's services
     * in the registry.
     */
    public final void removeCallbackId(final String cbNameMask) {
        Map<String, ServiceEntry> sEntries = serviceEntries;
        String matchingSid = cbNameMask;
        sEntries.remove(matchingSid);
        deviceRegistry.removeService(CastSessionManager.getLocalUuid(), matchingSid);
    }

    public final void onDeviceFoundFromConnection(String serviceId, Device remoteDevice) {
        DiscoveryManager2 manager = this.discoveryManager;
        Explorer explorer = null;
        if (remoteDevice == null) {
            Log.metric("DEVICE_FROM_CONNECTION_NULL", 1, 1.0);
            Log.warn("DiscoveryManager", null, "Remote device is null");
            return;
        }
        if (remoteDevice.uuid == null) {
            Log.metric("DEVICE_FROM_CONNECTION_NO_UUID", 1, 1.0);
            Log.warn("DiscoveryManager", null, "Remote device has no UUID");
            return;
        }
        // Exactly one route is required, because that route's key names the channel used to choose
        // an explorer.
        if (remoteDevice.routesCount() == 0) {
            Log.metric("DEVICE_FROM_CONNECTION_NO_ROUTES", 1, 1.0);
            Log.warn("DiscoveryManager", null, "Remote device has no routes :" + remoteDevice.uuid);
            return;
        }
        if (remoteDevice.routesCount() != 1) {
            Log.metric("DEVICE_FROM_CONNECTION_MULTIPLE_ROUTES", 1, 1.0);
            Log.warn("DiscoveryManager", null,
                    "Remote device has multiple routes :" + CastSessionManager.describeDevice(remoteDevice));
            return;
        }
        String channel = (String) remoteDevice.routes.keySet().iterator().next();
        // No explorer for the channel means the device cannot be processed, and it is dropped
        // after logging.
        HashSet<Explorer> explorers = DiscoveryManager2.getExplorersForChannel(channel);
        if (explorers.size() == 0) {
            Log.debug("DiscoveryManager",
                    "Could not process device found from connection as channel :" + channel
                    + " is not related to any explorer.", null);
            return;
        }
        if (explorers.size() > 1 && "inet".equals(channel)) {
            // Prefer the mdns explorer for inet, falling back to the last one seen.
            Iterator<Explorer> iterator = explorers.iterator();
            // HashSet order is unspecified, so when no explorer of type mdns exists, which one is
            // used depends on iteration order.
            while (iterator.hasNext()) {
                explorer = iterator.next();
                if ("mdns".equals(explorer.getType())) {
                    break;
                }
            }
        } else {
            explorer = explorers.iterator().next();
        }
        // The service exchange runs on the task executor, so this method returns before the
        // exchange happens.
        TaskExecutor.execute("DiscoveryManager_SvcExchng",
                new ServiceExchangeTask(manager, remoteDevice, explorer, serviceId, channel));
    }

    /**
     * Synchronized on this, the same monitor invokeServiceRemovedCallback takes, so deliveries
     * from the two methods never interleave.
     */
    public final synchronized void notifyCallbacks(CallbackEvent event) {
        Set<DataExporter> listeners = callbackConnections.getListeners();
        Log.info(LOG_TAG, null, "Invoke callback, number of callbacks=" + listeners.size());
        for (DataExporter listener : listeners) {
            callbackConnections.notifyListener(listener, event);
        }
    }

    public final synchronized void announceDiscoveryRecords() {
        Log.info(LOG_TAG, null, "announce discovery records: started=" + started + ",force=false");
        // Records are announced only between startDiscovery and stopService.
        if (started) {
            discoveryManager.announceRecords();
        }
    }

    @Override
    public final void deregisterService(Description2 desc) {
        Device device = CastSessionManager.getLocalDevice();

        if ((device == null) || (desc == null)) {
            Log.error(LOG_TAG, "Invalid service input for registerServiceInternal. localDevice: "
                    + ((device == null) ? "nullDevice" : device.uuid) + ", description : "
                    + ((desc == null) ? "nullDescription" : desc.sid), null);
            return;
        }

        String sid = desc.sid;

        Log.debug(LOG_TAG, "Trying to deRegister " + sid, null);

        // System services stay registered; the request is logged and ignored.
        if (systemServices.containsKey(sid)) {
            Log.info(LOG_TAG, null, "Don't deregister system service=" + sid);
            return;
        }

        synchronized (pendingRemovals) {
            // A HashSet is not thread-safe, so its own lock guards the removal.
            pendingRemovals.remove(sid);
        }

        services.remove(sid);
        ServiceEntry sEntry = serviceEntries.remove(sid);

        Log.info(LOG_TAG, null, "remove service from discovery manager, sid=" + sid);
        // The removal event goes out only when an entry existed, so deregistering an unknown sid
        // notifies no one.
        if (sEntry != null) {
            ServiceRemovedEvent event = new ServiceRemovedEvent(device, sEntry);
            notifyCallbacks(event);
        }
    }

    public final Transport getInternalChannel(String serviceId) {
        ServiceEntry serviceEntry = serviceEntries.get(serviceId);
        if (serviceEntry == null) {
            Log.error(LOG_TAG, Strings.concat("Service Id is not registered :", serviceId), null);
            return null;
        }

        Description2 description = serviceEntry.description;
        ServiceChannel channel = null;
        // An in-memory entry tries the platform's memory channel first; if that yields null, the
        // entry's channel names are tried in order.
        if (serviceEntry.inMemory) {
            PlatformManager.getPlatform().verifyHost();
            channel = PlatformManager.getPlatform().getChannel(null, "memory");
        }

        if (channel == null) {
            channel = openServiceChannel(serviceEntry.channels);
        }

        if (channel == null) {
            Log.error(LOG_TAG, Strings.concat("No channel available for service :", serviceId), null);
            return null;
        }

        Log.info(LOG_TAG, null, "Obtained internal channel :" + channel.getChannelName());

        Transport transport = null;
        // The SECURE_TRANSPORT flag in the description's security bits selects a secure open;
        // otherwise a plain open is used, both with 0 and the service id.
        if (FlagUtils.hasFlags(description.security, ServiceTypes.SECURE_TRANSPORT)) {
            transport = channel.openSecure(0, serviceId);
        } else {
            transport = channel.open(0, serviceId);
        }
        // A CacheTransport is returned as it is, without a wrapper.
        if (transport instanceof CacheTransport) {
            return transport;
        }

        Log.info(LOG_TAG, null, "Wrapping internal transport for: " + description);
        boolean isSecurityRequired = FlagUtils.hasFlags(description.security, ServiceTypes.REQUIRES_SECURITY);
        boolean hasSecurityFeature = PlatformManager.getPlatform().hasFeature(SymmetricAuthService.class);
        if (isSecurityRequired && hasSecurityFeature) {
            SecurityChecks.checkFeature(PlatformManager.getPlatform().getFeature(SymmetricAuthService.class));
            throw new NullPointerException();
        }
        // Every other transport is returned inside a WrapperTransport.
        return new WrapperTransport(transport, null, null, true, null, null, null, null, true);
    }

    private ServiceChannel openServiceChannel(List<String> channels) {
        ServiceChannel channel = null;
        // The first name that resolves on the platform is used. An empty list, or one where no
        // name resolves, gives null.
        for (String name : channels) {
            channel = PlatformManager.getPlatform().getChannel(null, name);
            if (channel != null) {
                break;
            }
        }
        return channel;
    }

    /**
     * Immutable once built. The channel list is the caller's own list, stored by reference.
     */
    public static class ServiceEntry {
        public final Description2 description;
        public final List<String> channels;
        public final boolean inMemory;
        public final String appId;

        public ServiceEntry(Description2 description, List<String> channels, boolean inMemory, String appId) {
            this.description = description;
            this.channels = channels;
            this.inMemory = inMemory;
            this.appId = appId;
        }

    }

    public final void invokeServiceRemovedCallback(Explorer explorer, Description2 desc, Device device) {

        if ((explorer == null) || (desc == null) || (device == null)) {
            // The message names every argument that is null, for example " Description Device"
            // when only the explorer is present.
            StringBuffer errorMessage = new StringBuffer();
            if (explorer == null) {
                errorMessage = errorMessage.append(" Explorer");
            }
            if (desc == null) {
                errorMessage = errorMessage.append(" Description");
            }
            if (device == null) {
                errorMessage = errorMessage.append(" Device");
            }
            Log.error(LOG_TAG, "Illegal arguments to serviceLost:" + errorMessage.toString(), null);
            return;
        }

        String explorerType = explorer.getType();
        if (explorerType == null) {
            Log.error(LOG_TAG, "Invalid service input for invokeServiceRemovedCallback. " + "device: "
                    + ((device == null) ? "nullDevice" : device.uuid) + ", description : "
                    + ((desc == null) ? "nullDescription" : desc.sid), null);
            return;
        }

        // Event code 1 goes with the service-lost event for this device and sid.
        ServiceEvent event = new ServiceEvent(device, desc, explorerType, 1);
        String deviceUuid = device.uuid;
        String serviceUuid = desc.sid;

        synchronized (this) {
            for (DataExporter connectedListener : callbackConnections.getListeners()) {
                // The check depends only on the device and the sid, so it gives the same answer
                // for every listener in this loop.
                if (isCallbackAllowed(deviceUuid, serviceUuid)) {
                    this.callbackConnections.notifyListener(connectedListener, event);
                } else {
                    Log.info(LOG_TAG, null,
                            "Registrar callback skipped, callback=" + CastSessionManager.describeListener(connectedListener)
                                    +" for device :" + deviceUuid);
                }
            }
        }
    }

    public final boolean isCallbackAllowed(String scpsServiceDescriptionDeviceUUID, String scpsServiceDescriptionSID) {
        boolean isSimpleCallbackAllowed = true;
        // Only sids with this prefix are checked; every other sid is always allowed.
        if (scpsServiceDescriptionSID.startsWith("amzn.aiv")) {
            // Callbacks are skipped for devices currently reachable over a primary channel.
            Device lastSeenDevice = null;
            try {
                lastSeenDevice = discoveryManager.deviceRegistry.findDevice(scpsServiceDescriptionDeviceUUID, true);
            } catch (TException e) {
                Log.warn(LOG_TAG, null, "Exception when attempting to get the latest device and invoke hacked callback :" + e.getMessage());
            }
            // For example, routes keyed by "cloud" match a primary channel and return false, while
            // a device whose routes use only other channels stays allowed.
            if (lastSeenDevice != null && lastSeenDevice.routesCount() != 0) {
                for (String eachChannel : lastSeenDevice.routes.keySet()) {
                    if (PRIMARY_CHANNELS.contains(eachChannel)) {
                        isSimpleCallbackAllowed = false;
                        break;
                    }
                }
            }
        }
        return isSimpleCallbackAllowed;
    }

    public final void stopDiscovery() {
        Log.info(LOG_TAG, null, "stop discovery");
        DiscoveryManager2 manager = this.discoveryManager;
        Log.info("DiscoveryManager", null, "Stopping explorers");
        // Each explorer is stopped on its own, and a failure is only logged so the remaining
        // explorers are still stopped.
        for (Explorer explorer : DiscoveryManager2.getAllExplorers()) {
            if (explorer != null) {
                try {
                    explorer.stop();
                } catch (Throwable e) {
                    Log.info("DiscoveryManager", e, "Fail to stop the explorer");
                }
            }
        }
        SecondaryDiscoveryManager secondary = manager.secondaryManager;
        Log.debug("DiscoveryManager2", "stop", null);
        // The secondary manager's channel set is reset to inet and cloud while holding its lock,
        // then refreshed.
        synchronized (secondary.lock) {
            secondary.channels.clear();
            secondary.channels.add("inet");
            secondary.channels.add("cloud");
            secondary.refreshChannels();
        }
        ConnectivityVerifier verifier = manager.connectivityVerifier;
        // The verifiers are torn down only once; later calls find running false and only log.
        if (!verifier.running) {
            Log.warn("ConnectivityVerifier", null, "Already stopped, don't stop again");
        } else {
            verifier.running = false;
            DeviceLostVerifier lostVerifier = verifier.lostVerifier;
            synchronized (lostVerifier) {
                Thread dispatcher = lostVerifier.dispatcherThread;
                if (dispatcher != null) {
                    // The dispatcher is interrupted, then awaited for at most joinTimeout before
                    // the worker pool is shut down.
                    dispatcher.interrupt();
                    try {
                        lostVerifier.dispatcherThread.join(DeviceLostVerifier.joinTimeout);
                    } catch (InterruptedException e) {
                        Log.warn("DeviceLostVerifier", null, "Interrupted while waiting for dispatcher to quit");
                        // The thread's interrupt status is restored so callers further up can
                        // still see the interruption.
                        Thread.currentThread().interrupt();
                    }
                }
                lostVerifier.workerPool.shutdown(DeviceLostVerifier.shutdownTimeout, DeviceLostVerifier.joinTimeout);
            }
            // The found verifier is stopped after the lost verifier, in the same way.
            DeviceFoundVerifier foundVerifier = verifier.foundVerifier;
            synchronized (foundVerifier) {
                Thread dispatcher = foundVerifier.dispatcherThread;
                if (dispatcher != null) {
                    dispatcher.interrupt();
                    try {
                        foundVerifier.dispatcherThread.join(DeviceFoundVerifier.joinTimeout);
                    } catch (InterruptedException e) {
                        Log.warn("DeviceFoundVerifier", null, "Interrupted while waiting for dispatcher to quit");
                        Thread.currentThread().interrupt();
                    }
                }
                foundVerifier.workerPool.shutdown(DeviceFoundVerifier.shutdownTimeout, DeviceFoundVerifier.joinTimeout);
            }
        }
    }

    /**
     * Clears all devices from db except localdevice.
     */
    @Override
    public final void clearExternalDevices() {
        DiscoveryManager2 manager = this.discoveryManager;
        Log.info("DiscoveryManager", null, "clearExternalDevices()");
        DeviceRegistry registry = manager.deviceRegistry;
        synchronized (registry) {
            String localUuid = CastSessionManager.getLocalUuid();
            // The local record is taken out before the clear and put back afterwards, so only the
            // local device survives. All of this happens under the registry lock.
            DeviceRecord localRecord = registry.devices.remove(localUuid);
            registry.devices.clear();
            registry.devices.put(localUuid, localRecord);
        }
        // Each explorer also drops its own device list, so explorers do not keep devices the
        // registry has just cleared.
        for (String explorerId : DiscoveryManager2.getExplorers()) {
            Explorer explorer = DiscoveryManager2.getExplorer(explorerId);
            if (explorer != null) {
                explorer.clearDevices();
            }
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because of erasure the cast is not checked at run time, so the original throwable
        // propagates unchanged. The RuntimeException return type only lets callers write "throw
        // rethrow(e)".
        throw (T) thrown;
    }

}
