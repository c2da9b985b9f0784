/*
 * Turns mDNS service events into discovered devices. processServiceAdded parses the service name
 * into a record, compares it with any cached record that has the same sid and uuid, and sets the
 * record's state. processServiceResolved then reads the TXT data into a Device and a Description.
 * Depending on the record's state, it either exchanges services with the device or looks them up
 * by hash. Results are kept per uuid in services and announced through the discovery manager only
 * when they change. Both methods share recordCache, so a service's added event must be processed
 * before its resolved event can be used.
 */
package app.core;

import android.database.Cursor;
import android.util.Log;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class MdnsServiceManager {

    private static final String TAG = "JmdnsServiceManager";

    public final Explorer explorer;
    public final ServiceRegistry registry;
    public final DeviceContext context;
    public final DeviceRegistry discoveryStore;

    /**
     * Shared by both process methods; lookups and insertions lock the cache, and each read of a
     * record's fields locks that record.
     */
    public final RecordCache recordCache;

    /**
     * Maps a device uuid to the last DeviceServices stored for it, so that repeat announcements of
     * unchanged results can be skipped.
     */
    public final HashMap services = new HashMap<>();

    public MdnsServiceManager(Explorer explorer, final ServiceRegistry registry,
            DeviceContext context) {
        this.explorer = explorer;
        this.registry = registry;
        this.context = context;
        // The context must be a DiscoveryManager2; any other type fails here with
        // ClassCastException.
        discoveryStore = ((DiscoveryManager2) context).store;
        recordCache = new RecordCache();
    }

    /**
     * Processes the service added. The returned device is not null in one of the following scenario:
     * Known record, complete=true sameHash=true sameSeq=true UUID found
     * @param serviceName Service name
     */
    public final Device processServiceAdded(String serviceName) {
        String logPrefix = "processServiceAdded " + serviceName;

        // A name that does not parse into a record gives null, which is rejected with
        // IllegalArgumentException.
        ServiceRecord record = ServiceRecord.parse(serviceName);
        if (record == null) {
            throw new IllegalArgumentException("Could not create a mdns record. Service Name:");
        }
        ServiceRecord existing;
        synchronized (recordCache) {
            String sid;
            synchronized (record) {
                sid = record.sid;
            }
            // A cached record matches only when both the sid and the uuid of the new record agree.
            existing = recordCache.findRecord(sid, record.getUuid());
        }
        if (existing != null) {
            boolean complete;
            synchronized (existing) {
                complete = existing.complete;
            }
            String existingHash;
            synchronized (existing) {
                existingHash = existing.hash;
            }
            String recordHash;
            synchronized (record) {
                recordHash = record.hash;
            }
            boolean sameHash = existingHash.equals(recordHash);
            int sequence;
            synchronized (record) {
                sequence = record.sequence;
            }
            boolean sameSeq;
            synchronized (existing) {
                sameSeq = sequence == existing.sequence;
            }
            String hash;
            synchronized (record) {
                hash = record.hash;
            }

            // Look the hash up in the platform's hash services table.
            boolean inPlatformCache = false;
            // This lookup only sets inPlatformCache, which matters only in the final branch below.
            // When the platform or its provider is missing, or the query throws, the flag stays
            // false and that branch picks state 3.
            Platform platform = PlatformRegistry.getPlatform();
            if (platform != null) {
                HashServicesProvider hashProvider = ((HashServicesComponent) platform
                        .getFeature(HashServicesComponent.class)).core.hashServicesProvider;
                if (hashProvider != null) {
                    Cursor cursor = null;
                    try {
                        // Only the first matching row is read, and a row holding an empty hash
                        // counts as absent.
                        cursor = hashProvider.database.query("hashservices", new String[]{"hash"}, "hash=?",
                                new String[]{hash}, null, null, null);
                        if (cursor != null && cursor.moveToFirst()) {
                            inPlatformCache = !StringUtil.isEmpty(cursor.getString(0));
                        }
                    } catch (Exception e) {
                        StatusLogger.error("AndroidHashServicesProvider", "Fail to query database", e);
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                } else {
                    StatusLogger.info("DiscoveryStore", null, "hash service provider doesn't exist");
                }
            }

            // A known record has three outcomes. If it is complete, has the same hash and the same
            // sequence, and the device is already stored, that device is returned. If it is
            // complete with the same hash otherwise, the record is replaced with state 3. In every
            // other case it is replaced with state 2 when the hash is in the platform table, or
            // state 3 when it is not. Every path except the first returns null.
            if (complete && sameHash) {
                if (!sameSeq) {
                    StatusLogger.info(TAG, null, logPrefix + " Known record, different sequence.");
                    // The new record takes the cached one's place, so later lookups see the new
                    // sequence and hash.
                    recordCache.replaceRecord(existing, record);
                    record.state = 3;
                    return null;
                }
                Device device = discoveryStore.getDevice(record.getUuid(), false);
                if (device != null) {
                    StatusLogger.info(TAG, null, logPrefix + " Known record, in DiscoveryStore.");
                    return device;
                }

                // The service is the same, but the corresponding device
                // is not in DiscoveryStore.
                StatusLogger.info(TAG, null, logPrefix + " Known record, not in DiscoveryStore.");
                recordCache.replaceRecord(existing, record);
                record.state = 3;
                return null;
            }

            StatusLogger.info(TAG, null, logPrefix + " Known record, complete="
                    + complete + " sameHash=" + sameHash);
            recordCache.replaceRecord(existing, record);
            // State 2 later makes processServiceResolved try a hash lookup before an exchange,
            // while state 3 goes straight to an exchange.
            record.state = inPlatformCache ? 2 : 3;
            return null;
        }

        StatusLogger.info(TAG, null, logPrefix + " Unknown record.");
        // An unknown record always starts at state 3 and is stored under its own service name,
        // which is the key processServiceResolved later uses to find it.
        record.state = 3;
        synchronized (recordCache) {
            HashMap records = recordCache.records;
            String name;
            synchronized (record) {
                name = record.serviceName;
            }
            records.put(name, record);
        }
        return null;
    }

    // Parse out the device information from the returned service information.
    public final void processServiceResolved(DispatchResult serviceEvent) {
        // The Device and the Description are built separately from the same TXT map and cached
        // record. Either can be dropped by its own checks, and services are fetched only when both
        // survive.
        Device device;
        String serviceName = serviceEvent.getServiceName();

        MdnsServiceInfo mdnsInfo = serviceEvent.getServiceInfo();
        // the decoded mdns Info
        MdnsMessage mdnsMessage = new MdnsMessage(mdnsInfo, recordCache.getRecord(serviceName));

        // Populate device
        MdnsServiceInfo serviceInfo = mdnsMessage.serviceInfo;
        // Only the first address is used. With no address the device is dropped; the description
        // is still built, but the final step fails.
        InetAddress addresses[] = serviceInfo.getAddresses();
        if (addresses != null && addresses.length != 0) {
            String ipv4Address = addresses[0].getHostAddress();
            String ipv6Address;
            try {
                // Reparsing the address text sorts it into the ipv4 or the ipv6 slot; for example,
                // "fe80::1" ends up as ipv6 with ipv4 null. Any exception clears both slots.
                InetAddress address = InetAddress.getByName(ipv4Address);
                if (ipv4Address != null) {
                    if (address instanceof Inet4Address) {
                        ipv6Address = null;
                    } else if (address instanceof Inet6Address) {
                        ipv6Address = ipv4Address;
                        ipv4Address = null;
                    } else {
                        ipv4Address = null;
                        ipv6Address = null;
                    }
                } else {
                    ipv4Address = null;
                    ipv6Address = null;
                }
            } catch (Exception e) {
                Log.e("WhisperLink - RouteUtil", "Exception setting ipv4 or ipv6 address", e);
                ipv4Address = null;
                ipv6Address = null;
            }
            RouteInfo route;
            // A route exists only when one slot is non-empty, and its unsecure port is the
            // resolved service port.
            if (StringUtil.isEmpty(ipv4Address) && StringUtil.isEmpty(ipv6Address)) {
                route = null;
            } else {
                route = new RouteInfo();
                route.hostName = null;
                route.ipv4 = ipv4Address;
                route.ipv6 = ipv6Address;
                route.setUnsecurePort(serviceInfo.getPort());
            }

            HashMap txtMap = mdnsMessage.txtRecord;
            ServiceRecord record = mdnsMessage.record;
            // A null or empty TXT map counts as version -1, which drops the device.
            if ((txtMap != null && !txtMap.isEmpty()
                    ? MdnsMessage.parseInt(-1, (String) txtMap.get("")) : -1) == -1) {
                StatusLogger.error("AndroidMdnsUtil", "no discovery version found, return", null);
                device = null;
            } else {
                device = new Device();
                // The TXT uuid takes priority and the cached record's uuid is the fallback; with
                // neither, the device is dropped.
                String txtUuid = (String) txtMap.get("");
                if (StringUtil.isEmpty(txtUuid)) {
                    if (record == null) {
                        StatusLogger.error("AndroidMdnsUtil",
                                "Unable to create UUID for Device from TXT record.", null);
                        device = null;
                    } else {
                        String recordUuid = record.getUuid();
                        if (StringUtil.isEmpty(recordUuid)) {
                            StatusLogger.error("AndroidMdnsUtil",
                                    "Unable to create UUID for Device from Avahi service name.", null);
                            device = null;
                        } else {
                            device.uuid = recordUuid;
                        }
                    }
                } else {
                    device.uuid = txtUuid;
                }
                if (device != null) {
                    String uuid = device.uuid;
                    boolean isLocal;
                    if (StringUtil.isEmpty(uuid)) {
                        isLocal = false;
                    } else {
                        // A device carrying this device's own uuid is dropped, so the local device
                        // is not added as a peer.
                        isLocal = uuid.equals(LocalDevice.getLocalUuid());
                    }
                    if (isLocal) {
                        StatusLogger.error("AndroidMdnsUtil",
                                "Unable to populate device with the same UUID as local device", null);
                        device = null;
                    } else {
                        String friendlyName = (String) txtMap.get("");
                        if (StringUtil.isEmpty(friendlyName)) {
                            // With no friendly name in the TXT data, the uuid is shown as the
                            // name.
                            device.friendlyName = device.uuid;
                        } else {
                            device.friendlyName = friendlyName;
                        }
                        String deviceType = (String) txtMap.get("");
                        device.setDeviceType(MdnsMessage.parseInt(DeviceType.DEFAULT.getValue(), deviceType));
                        device.hint = (String) txtMap.get("");
                        device.label = (String) txtMap.get("");
                        device.tag = (String) txtMap.get("");
                        if (txtMap.containsKey("")) {
                            device.setExtendedInfo(MdnsMessage.parseInt(0, (String) txtMap.get("")));
                        }
                        if (route != null && !StringUtil.isEmpty("inet")) {
                            // The secure port defaults to -1 and must be positive and differ from
                            // the unsecure port. With a service port of 4000, a value of 4001
                            // stores the route under "inet", while 4000 or -1 drops the device.
                            int securePort = MdnsMessage.parseInt(-1, (String) txtMap.get(""));
                            if (securePort > 0 && securePort != route.unsecurePort) {
                                route.setSecurePort(securePort);
                                device.putRoute(route, "inet");
                                DeviceExtras.apply((String) txtMap.get(""), device);
                            } else {
                                StatusLogger.error("AndroidMdnsUtil",
                                        "Unable to find secure port for Device: " + device.uuid, null);
                                device = null;
                            }
                        } else {
                            StatusLogger.error("AndroidMdnsUtil",
                                    "Unable to create route for Device: " + device.uuid, null);
                            device = null;
                        }
                    }
                }
            }
        } else {
            StatusLogger.info("AndroidMdnsUtil", null, "No ipv4 address");
            device = null;
        }

        // Populate description
        HashMap descriptionTxt = mdnsMessage.txtRecord;
        // Each failed check below logs the reason and leaves description null, which later blocks
        // the whole resolution.
        ServiceRecord messageRecord = mdnsMessage.record;
        Description description = null;
        if ((descriptionTxt != null && !descriptionTxt.isEmpty()
                ? MdnsMessage.parseInt(-1, (String) descriptionTxt.get("")) : -1) == -1) {
            StatusLogger.error("AndroidMdnsUtil", "no discovery version found, return", null);
        } else {
            Description candidate = new Description();
            String sid = (String) descriptionTxt.get("");
            if (StringUtil.isEmpty(sid)) {
                if (messageRecord == null) {
                    StatusLogger.error("AndroidMdnsUtil", "Unable to get sid for Description.", null);
                    candidate = null;
                } else {
                    String recordSid;
                    synchronized (messageRecord) {
                        recordSid = messageRecord.sid;
                    }
                    if (StringUtil.isEmpty(recordSid)) {
                        StatusLogger.error("AndroidMdnsUtil", "Unable to get sid for Description", null);
                        candidate = null;
                    } else {
                        candidate.sid = recordSid;
                    }
                }
            } else {
                candidate.sid = sid;
            }
            if (candidate != null) {
                if (!"".equals(candidate.sid)) {
                    StatusLogger.debug("AndroidMdnsUtil",
                            "Rejecting Description, expected only DeviceManager service", null);
                } else {
                    int accessLevel = candidate.accessLevel =
                            MdnsMessage.parseInt(0, (String) descriptionTxt.get(""));
                    // issetFlags slots 0 to 4 mark accessLevel, security, features, version and
                    // minSupportedVersion as set, by index in that order.
                    candidate.issetFlags[0] = true;
                    // Any overlap with the HIDDEN, SAME_ACCOUNT or LOCAL bits rejects the
                    // description; only access levels outside that mask pass.
                    if ((accessLevel & FlagUtil.toMask(new AccessLevel[]{
                            AccessLevel.HIDDEN, AccessLevel.SAME_ACCOUNT, AccessLevel.LOCAL})) != 0) {
                        StatusLogger.error("AndroidMdnsUtil",
                                "Rejecting DeviceManager description, needs to be publicly accessible.", null);
                    } else {
                        short version = candidate.version =
                                (short) MdnsMessage.parseInt(0, (String) descriptionTxt.get(""));
                        candidate.issetFlags[3] = true;
                        // The version must be at least 2 and minSupportedVersion at most 2.
                        // Version 3 with a minimum of 2 is accepted; version 1, or a minimum of 3,
                        // is rejected.
                        if (version < 2) {
                            StatusLogger.error("AndroidMdnsUtil",
                                    "Other DeviceManager version is too low to use this version of DeviceManager",
                                    null);
                        } else {
                            candidate.security = MdnsMessage.parseInt(0, (String) descriptionTxt.get(""));
                            candidate.issetFlags[1] = true;
                            candidate.features = MdnsMessage.parseInt(0, (String) descriptionTxt.get(""));
                            candidate.issetFlags[2] = true;
                            short minSupportedVersion = candidate.minSupportedVersion =
                                    (short) MdnsMessage.parseInt(0, (String) descriptionTxt.get(""));
                            candidate.issetFlags[4] = true;
                            if (minSupportedVersion <= 2) {
                                candidate.friendlyName = (String) descriptionTxt.get("");
                                description = candidate;
                            } else {
                                StatusLogger.error("AndroidMdnsUtil",
                                        "Other DeviceManager requires higher version, ignoring service", null);
                            }
                        }
                    }
                }
            }
        }

        if (device != null && description != null) {
            // The record is looked up again by the event's service name. If processServiceAdded
            // never cached it, the resolved data is discarded and no state changes.
            ServiceRecord record = recordCache.getRecord(serviceName);
            if (record == null) {
                StatusLogger.warn(TAG, null, "Cannot find the record. Service Name: "
                        + serviceName);
                return;
            }

            DeviceServices deviceServices = null;

            // State 3 goes straight to an exchange, while any other state first tries the record's
            // hash and exchanges only if that lookup returns null.
            if (record.state == 3) {
                // Determine if we have the needed info or unknown to do an exchange
                StatusLogger.debug(TAG, "Device info only or hash unknown,"
                        + " exchange services", null);
                deviceServices = ServiceExchange.exchangeServices(device, context,
                        "inet", explorer, discoveryStore);
            } else  {
                StatusLogger.debug(TAG, "Services found with known hash", null);
                String hash;
                synchronized (record) {
                    hash = record.hash;
                }
                deviceServices = ServiceExchange.lookupServices(device, hash,
                        discoveryStore, context, explorer, true);
                // Fall back to a service exchange when the lookup finds nothing.
                if (deviceServices == null) {
                    deviceServices = ServiceExchange.exchangeServices(
                            device, context, "inet", explorer, discoveryStore);
                }
            }

            if (deviceServices != null) {
                // Mark that we hit
                synchronized (record) {
                    // Once complete is set, a later processServiceAdded with an unchanged hash and
                    // sequence can return the stored device instead of starting over.
                    record.complete = true;
                }
                List serviceList = deviceServices.getServices();
                if (serviceList == null) {
                    StatusLogger.error("DiscoveryStore", "Invalid input null services, can't sort",
                            null);
                } else {
                    // Sorting first keeps the list comparison below independent of the order in
                    // which the services arrived.
                    Collections.sort(serviceList, DeviceRegistry.serviceComparator);
                }

                // Add the device to our list of found services.
                DeviceServices old =
                        (DeviceServices) services.put(deviceServices.getDevice().uuid, deviceServices);
                // put replaces any previous entry for the uuid; the results are announced only
                // when there was no entry, or when the device or the sorted services differ from
                // it.
                if (old == null
                        || !old.getDevice().sameAs(deviceServices.getDevice())
                        || !old.getServices().equals(deviceServices.getServices())) {
                    ((DiscoveryManager2) context).announcer.announce(explorer,
                            deviceServices);
                }
            }
            // Mark that we finished processing
            record.state = 1;
            explorer.getClass();
        } else {
            StatusLogger.error(TAG,
                    "Failed to populate device or description", null);
        }
    }
}
