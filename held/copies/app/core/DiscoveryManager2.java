/*
 * Keeps the explorer registry, the device registry and the service callbacks in step as explorers
 * report devices and services. The static helpers look up explorers in the singleton
 * ExplorerRegistry by id or type and run search or discoverable actions on them, collecting the
 * ids that are unknown or that throw. The instance methods are the callbacks explorers receive,
 * because startExplorers passes this object to each explorer's start. They record which explorers
 * see each device uuid in DeviceRegistry and pass service additions and removals on to
 * RegistrarService. startExplorers must run before checkDevices, which throws until the
 * connectivity verifier has been started.
 */
package app.core;

import com.amazon.whisperlink.util.Log;
import com.amazon.whisperlink.util.NotSupportedException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/*
 * DiscoveryManager is responsible for managing explorers, tracking devices,
 * and discovering their services.
 * */
public class DiscoveryManager2 implements DeviceContext {

    /**
     * Wrapped in Collections.synchronizedSet, so single add, remove and contains calls lock the
     * set, but iterating over it still needs an explicit lock on the set.
     */
    public final Set pendingExplorers;
    public final ConnectivityVerifier connectivityVerifier;
    public final RegistrarService registrar;
    /**
     * Holds the same registry object as registrar.deviceRegistry, so device records changed here
     * are the ones the registrar reads.
     */
    public final DeviceRegistry deviceRegistry;
    public final DiscoveryAnnouncer announcer;

    public DiscoveryManager2(RegistrarService registrar, EndpointDiscoveryService endpointDiscoveryService) {
        this.registrar = registrar;
        this.deviceRegistry = registrar.deviceRegistry;
        this.connectivityVerifier = new ConnectivityVerifier(this);
        this.pendingExplorers = Collections.synchronizedSet(new HashSet());
        this.announcer = new DiscoveryAnnouncer(endpointDiscoveryService);
    }

    /**
     * Returns the ids that are not registered, plus, when checkOnly is false, the ids whose
     * markDiscoverable threw. With checkOnly true, registered explorers are skipped untouched and
     * only unknown ids are reported. Unlike startSearch and stopSearch, this method never throws
     * for failures; the caller inspects the returned set.
     */
    public static HashSet markExplorersDiscoverable(List explorerIds, boolean checkOnly) {
        HashSet failedIds = new HashSet();
        Iterator iterator = explorerIds.iterator();

        while(iterator.hasNext()) {
            String explorerId = (String)iterator.next();
            Explorer explorer = getExplorer(explorerId);
            if(explorer != null) {
                if(checkOnly) {
                    continue;
                }

                try {
                    explorer.markDiscoverable();
                } catch (Throwable e) {
                    Log.info("DiscoveryManager", e, "Failed to mark discoverable for explorer, explore id=" + explorerId);
                    failedIds.add(explorerId);
                }
            } else {
                failedIds.add(explorerId);
            }
        }

        return failedIds;
    }

    public static ArrayList getExplorerIds() {
        Collection explorers = getExplorers();
        ArrayList ids = new ArrayList(explorers.size());

        Explorer explorer;
        // The loop's update clause adds the id of the explorer fetched in the body, so each
        // registered explorer contributes one id, in the registry's iteration order.
        for(Iterator iterator = explorers.iterator(); iterator.hasNext(); ids.add(explorer.getId())) {
            explorer = (Explorer)iterator.next();
        }

        return ids;
    }

    public static Explorer getExplorer(String explorerId) {
        // A null or empty id returns null without touching the registry; an unregistered id also
        // yields null from the map lookup.
        return StringUtils.isNullOrEmpty(explorerId)?null:(Explorer) ExplorerRegistry.getInstance().explorers.get(explorerId);
    }

    public static Collection getExplorers() {
        // No copy is made here, so the caller iterates the registry's own value collection.
        return ExplorerRegistry.getInstance().explorers.values();
    }

    /**
     * The type argument must not be null, because equals is called on it. An explorer whose
     * getType returns null simply does not match.
     */
    public static HashSet getExplorersOfType(String type) {
        Collection explorers = getExplorers();
        HashSet result = new HashSet(explorers.size() * 2);
        Iterator iterator = explorers.iterator();

        while(iterator.hasNext()) {
            Explorer explorer = (Explorer)iterator.next();
            if(type.equals(explorer.getType())) {
                result.add(explorer);
            }
        }

        return result;
    }

    /**
     * A null list means every registered explorer. A failure on one explorer does not stop the
     * loop, so all explorers are tried before checkNoFailures throws once with every failed or
     * unknown id.
     */
    public static void startSearch(List explorerIds, boolean refresh) {
        if(explorerIds == null) {
            explorerIds = getExplorerIds();
        }

        HashSet failedIds = new HashSet();
        Iterator iterator = explorerIds.iterator();

        while(iterator.hasNext()) {
            String explorerId = (String)iterator.next();
            Explorer explorer = getExplorer(explorerId);
            if(explorer != null) {
                try {
                    explorer.startSearch();
                } catch (Throwable e) {
                    Log.info("DiscoveryManager", (Throwable)null, "Fail to search on explorer, explorer id=" + explorer.getId());
                    failedIds.add(explorer.getId());
                }
            } else {
                failedIds.add(explorerId);
            }
        }

        checkNoFailures(failedIds, "Start search");
    }

    /**
     * Works like startSearch: a null list means all explorers, each one is tried, and the unknown
     * or failing ids are reported together at the end.
     */
    public static void stopSearch(List explorerIds) {
        if(explorerIds == null) {
            explorerIds = getExplorerIds();
        }

        HashSet failedIds = new HashSet();
        Iterator iterator = explorerIds.iterator();

        while(iterator.hasNext()) {
            String explorerId = (String)iterator.next();
            Explorer explorer = getExplorer(explorerId);
            if(explorer != null) {
                try {
                    explorer.stopSearch();
                } catch (Throwable e) {
                    Log.info("DiscoveryManager", e, "Failed to mark discoverable for explorer, explore id=" + explorerId);
                    failedIds.add(explorerId);
                }
            } else {
                failedIds.add(explorerId);
            }
        }

        checkNoFailures(failedIds, "Stop search");
    }

    /**
     * An empty set returns quietly. For example, failed ids a and b with operation "Stop search"
     * throw IllegalStateException with the message "Stop search failed on explorers, explorers
     * ids=[a, b]", though the order comes from the HashSet.
     */
    public static void checkNoFailures(HashSet failedIds, String operation) {
        if(!failedIds.isEmpty()) {
            throw new IllegalStateException(operation + " failed on explorers, explorers ids=" + failedIds);
        }
    }

    /**
     * Returns whether the registry changed, which is true for a newly created record. A report of
     * the local device is refused with false before any registry work is done.
     */
    public final boolean deviceFound(Explorer explorer, Device device) {
        boolean isLocal = CastSessionManager.isLocalDevice(device);
        boolean created = false;
        if(isLocal) {
            Log.error("DiscoveryManager", "Local device re-discovered again! This should not happen", (Throwable)null);
            return false;
        }

        DeviceRegistry registry = this.deviceRegistry;
        ArrayList knownDevices;
        synchronized(registry) {
            // The known devices are copied while the registry lock is held, so the duplicate
            // search below runs on a snapshot without holding that lock.
            knownDevices = new ArrayList(registry.devices.size());
            Iterator entries = registry.devices.entrySet().iterator();

            while(entries.hasNext()) {
                Map.Entry entry = (Map.Entry)entries.next();
                Device known = registry.deviceFromEntry(entry);
                if(known != null) {
                    knownDevices.add(known);
                }
            }
        }

        // The duplicate is matched by cdsId. A WhisperCast duplicate is removed through deviceLost
        // for this explorer, which can fire serviceRemoved callbacks for its old uuid before its
        // services are re-added under the new device.
        Device duplicate = DuplicateFinder.findDuplicate(device.cdsId, (List)knownDevices);
        List transferredServices;
        if(duplicate != null) {
            // The service list is read under the duplicate's uuid before deviceLost runs. It
            // is replayed through serviceAdded only if the update below reports a change.
            if(duplicate.deviceType == DeviceType.WHISPERCAST.getValue()) {
                Log.debug("DiscoveryManager", "Found duplicate WhisperCast device - removing and transferring services", (Throwable)null);
                transferredServices = this.deviceRegistry.getServices(duplicate.uuid);
                deviceLost(explorer, duplicate);
            } else {
                Log.info("DiscoveryManager", (Throwable)null, "Found CDS Duplicate that is not a WhisperCastDisplay! New Device=" + CastSessionManager.describe(device) + " duplicate=" + CastSessionManager.describe(duplicate));
                transferredServices = null;
            }
        } else {
            transferredServices = null;
        }

        DeviceRegistry records = this.deviceRegistry;
        boolean updated;
        synchronized(records) {
            String uuid = device.uuid;
            DeviceRecord record = (DeviceRecord)records.devices.get(uuid);
            if(record == null) {
                record = new DeviceRecord(device);
                records.devices.put(uuid, record);
                created = true;
            }

            // The non-short-circuit | makes record.update run even for a newly created record. A
            // new uuid therefore gives updated true whatever update returns, while an existing
            // uuid depends only on update.
            updated = record.update(explorer, device) | created;
        }

        String description = CastSessionManager.describe(device);
        StringBuilder message = (new StringBuilder("deviceFound(): "));
        message.append("uuid=").append(description);
        message.append(" explorer=").append(explorer.getId());
        message.append(" updated=").append(updated);
        Log.debug("DiscoveryManager", message.toString(), (Throwable)null);
        if(updated) {
            if(transferredServices != null) {
                Iterator iterator = transferredServices.iterator();

                while(iterator.hasNext()) {
                    Description2 service = (Description2)iterator.next();
                    Log.info("DiscoveryManager", (Throwable)null, "service transferred: device=" + CastSessionManager.describe(device) + ", service=" + service.sid);
                    // Each transferred service is re-registered under the new device and goes
                    // through the same access check as a freshly discovered service.
                    this.serviceAdded(explorer, service, device);
                }
            }
        }

        return updated;
    }

    public final void deviceLost(Explorer explorer, Device device) {
        // The services are read before the explorer is removed from the record, so the removal
        // callbacks below still have the device's service list.
        List<Description2> services = this.deviceRegistry.getServices(device.uuid);
        DeviceRegistry registry = this.deviceRegistry;
        boolean updated;
        synchronized(registry) {
            String uuid = device.uuid;
            if(registry.devices.containsKey(uuid)) {
                DeviceRecord record = (DeviceRecord)registry.devices.get(uuid);
                // Only this explorer is detached; the DeviceRecord stays in the map. An unknown
                // uuid leaves updated false, so no callbacks fire.
                updated = record.removeExplorer(explorer);
            } else {
                updated = false;
            }
        }

        String description = CastSessionManager.describe(device);
        StringBuilder message = (new StringBuilder("deviceLost(): "));
        message.append("uuid=").append(description);
        message.append(" explorer=").append(explorer.getId());
        message.append(" updated=").append(updated);
        Log.info("DiscoveryManager", (Throwable)null, message.toString());
        if(updated) {
            if(services != null) {
                Iterator iterator = services.iterator();

                while(iterator.hasNext()) {
                    Description2 service = (Description2)iterator.next();
                    this.registrar.invokeServiceRemovedCallback(explorer, service, device);
                }
            }
        }

    }

    /**
     * Always asks every explorer to add its discovery record. The announcer's records are
     * re-announced, and the tcomm explorer refreshed, only when the local account hash differs
     * from the one stored at the last start or re-announce.
     */
    public final void reAnnounceRecords() {
        UpdateStatus status = this.registrar.pendingState.getStatus();
        StringBuilder message = (new StringBuilder("reAnnounceDiscoveryRecords() "));
        message.append("update=").append(status);
        Explorer tcommExplorer = null;
        Log.info("DiscoveryManager", (Throwable)null, message.toString());
        DiscoveryAnnouncer announcer = this.announcer;
        String previousHash = announcer.lastAccountHash;
        Device localDevice = CastSessionManager.getLocalDevice();
        // re-announce only when the local device's hash has changed
        if(!StringUtils.areEqual(previousHash, announcer.lastAccountHash = localDevice.accountHash)) {
            Iterator iterator = ExplorerRegistry.getInstance().explorers.values().iterator();

            while(iterator.hasNext()) {
                Explorer candidate = (Explorer)iterator.next();
                if("tcomm".equals(candidate.getId())) {
                    tcommExplorer = candidate;
                    break;
                }
            }

            if(tcommExplorer != null) {
                tcommExplorer.refresh();
            }

            // The endpoint service gets the current local device before the stored records are
            // announced; an empty record list announces nothing.
            synchronized(announcer.lock) {
                EndpointDiscoveryService endpointService = announcer.endpointService;
                synchronized(endpointService.lock) {
                    endpointService.localDevice = localDevice;
                }

                ArrayList records = announcer.recordStore.getRecords();
                if(!records.isEmpty()) {
                    announcer.endpointService.announce(records);
                }
            }
        }

        // This runs whether or not the hash changed. An Exception from one explorer is logged with
        // the update status label and does not stop the others.
        Iterator explorers = getExplorers().iterator();

        while(explorers.hasNext()) {
            Explorer explorer = (Explorer)explorers.next();

            try {
                explorer.addDiscoveryRecord();
            } catch (Exception e) {
                String explorerId = explorer != null ? explorer.getId() : "null";
                StringBuilder error = (new StringBuilder("Explorer "));
                error.append(explorerId);
                error.append(" failed adding discovery record for ").append(status.label);
                Log.error("DiscoveryManager", error.toString(), e);
            }
        }
    }

    /**
     * The service is stored in the registry before the access check, so an inaccessible service is
     * still recorded even though its serviceAdded callback is skipped.
     */
    public final void serviceAdded(Explorer explorer, Description2 service, Device device) {
        this.deviceRegistry.addService(device, service);
        RegistrarService registrar = this.registrar;
        // The access level is computed between the reporting device and the local device, and the
        // service is delivered through a ServiceAddedTask only if it is accessible at that level.
        if(CastSessionManager.isAccessible(service, CastSessionManager.getAccessLevel(device, CastSessionManager.getLocalDevice()))) {
            String explorerId = explorer.getId();
            Description2 registrarDescription = RegistrarService.description;
            registrar.submitCallback(new ServiceAddedTask(device, service, explorerId, 0));
        } else {
            StringBuilder message = (new StringBuilder("Service :"));
            message.append(service).append(": from device :").append(CastSessionManager.describe(device));

            message.append(" to be accessed from this device. Skipping serviceAdded callback");
            Log.info("RegistrarService", (Throwable)null, message.toString());
        }
    }

    public final void serviceLost(Explorer explorer, Description2 service, Device device) {
        StringBuilder message = (new StringBuilder("serviceLost: "));
        message.append("device=").append(device.uuid);
        message.append(", service=").append(service.sid);
        message.append(", explorer=").append(explorer.getId());
        Log.info("DiscoveryManager", (Throwable)null, message.toString());
        String uuid = device.uuid;
        String sid = service.sid;
        // The removal callback fires only when removeService returns true for this uuid and sid
        // pair.
        if(this.deviceRegistry.removeService(uuid, sid)) {
            this.registrar.invokeServiceRemovedCallback(explorer, service, device);
        }

    }

    /**
     * The verifier threads start only once, guarded by the started flag, while the explorers are
     * started on every call. Each verifier's state tracker is set under its own lock before its
     * worker thread is created and started.
     */
    public final void startExplorers() {
        Log.info("DiscoveryManager", (Throwable)null, "starting explorers");
        ConnectivityVerifier verifier = this.connectivityVerifier;
        if(verifier.started) {
            Log.warning("ConnectivityVerifier", (Throwable)null, "Already started, don't start again");
        } else {
            SearchVerifier searchVerifier = verifier.searchVerifier;
            synchronized(searchVerifier) {
                StateTracker tracker = searchVerifier.stateTracker;
                synchronized(tracker) {
                    tracker.setState(1, false);
                }

                (searchVerifier.worker = new SearchVerifierThread(searchVerifier, searchVerifier.listener, searchVerifier.stateTracker)).start();
            }

            DiscoveryVerifier discoveryVerifier = verifier.discoveryVerifier;
            synchronized(discoveryVerifier) {
                StateTracker tracker = discoveryVerifier.stateTracker;
                synchronized(tracker) {
                    tracker.setState(6, false);
                }

                (discoveryVerifier.worker = new DiscoveryVerifierThread(discoveryVerifier, discoveryVerifier.listener, discoveryVerifier.stateTracker, discoveryVerifier.executor)).start();
            }

            verifier.started = true;
        }

        DiscoveryAnnouncer announcer = this.announcer;
        Device localDevice = CastSessionManager.getLocalDevice();
        EndpointDiscoveryService endpointService = announcer.endpointService;
        synchronized(endpointService.lock) {
            endpointService.localDevice = localDevice;
        }

        // Seeding the account hash here means reAnnounceRecords only acts on a hash that changes
        // after this point.
        announcer.lastAccountHash = localDevice.accountHash;
        synchronized(announcer.lock) {
            announcer.announcedRecords.clear();
        }

        ArrayList failedExplorers = new ArrayList();
        Log.info("DiscoveryManager", (Throwable)null, "update=" + this.registrar.pendingState.getStatus());

        // Each explorer receives this object as its context, together with the registrar. An
        // explorer that throws NotSupportedException is collected rather than removed at once,
        // because the loop is still iterating the registry's values.
        for(Iterator iterator = getExplorers().iterator(); iterator.hasNext(); ) {
            Explorer explorer = (Explorer)iterator.next();

            try {
                // lets the catch below compile even if start() declares no checked exception
                if(false) {
                    throw (NotSupportedException)null;
                }

                explorer.start(this, this.registrar);
            } catch (NotSupportedException e) {
                StringBuilder message = (new StringBuilder("Failed to start an explorer: "));
                message.append(explorer.getId());
                Log.error("DiscoveryManager", message.toString(), (Throwable)e);
                failedExplorers.add(explorer);
            }
        }

        ExplorerRegistry explorerRegistry = ExplorerRegistry.getInstance();
        Iterator failed = failedExplorers.iterator();

        // Failed explorers are taken out of the registry map by id and then stopped.
        while(failed.hasNext()) {
            Explorer explorer = (Explorer)failed.next();
            String explorerId = explorer.getId();
            ((Explorer)explorerRegistry.explorers.remove(explorerId)).stop();
        }

    }

    /**
     * Throws before startExplorers has started the verifier. A null or empty list only logs.
     * Otherwise the three steps each take their own verifier lock in turn, not one lock for all.
     */
    public final void checkDevices(List deviceIds) {
        if(!this.connectivityVerifier.started) {
            throw new IllegalStateException("Can\'t check devices before validator is started");
        } else if(deviceIds != null && !deviceIds.isEmpty()) {
            ConnectivityVerifier verifier = this.connectivityVerifier;
            DiscoveryVerifier discoveryVerifier = verifier.discoveryVerifier;
            synchronized(discoveryVerifier) {
                HashSet devices = DiscoveryVerifier.toDeviceSet(deviceIds);
                // The devices to check are replaced, not merged, with the devices built from the
                // given ids.
                discoveryVerifier.devicesToCheck.clear();
                discoveryVerifier.devicesToCheck.addAll(devices);
            }

            verifier = this.connectivityVerifier;
            discoveryVerifier = verifier.discoveryVerifier;
            synchronized(discoveryVerifier) {
                // Only validations whose state reports complete are dropped; those still in
                // progress are kept.
                Iterator iterator = discoveryVerifier.validations.entrySet().iterator();

                while(iterator.hasNext()) {
                    if(((ValidationState)((Map.Entry)iterator.next()).getValue()).isComplete()) {
                        iterator.remove();
                    }
                }
            }

            verifier = this.connectivityVerifier;
            SearchVerifier searchVerifier = verifier.searchVerifier;
            synchronized(searchVerifier) {
                searchVerifier.pendingDevices.clear();
            }
        } else {
            Log.debug("ConnectivityVerifier", "No devices to verifiy, return", (Throwable)null);
        }
    }
}
