/*
 * Works out which kind of TV sits at an IP address and which control protocol to use for it,
 * combining Connect SDK discovery, Smart View service listings, the allow list checked through
 * SamsungTvManager and background probes run by SamsungWsManager. resolveConnection walks the
 * discovered devices at the current SamsungTvManager address and turns each into a protocol
 * choice, a PIN-needing fallback, a refusal or a skip, using detectPlatform, isSamsungTv and
 * hasCapability. isSamsungTv weighs its evidence in a fixed order and records in verdictCache
 * which kind decided. Most discovery and lookup failures are swallowed and treated as no evidence
 * rather than thrown.
 */
package app.core;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.discovery.DiscoveryManager;
import com.connectsdk.service.DeviceService;
import com.connectsdk.service.capability.KeyControl;
import com.connectsdk.service.capability.VolumeControl;
import com.connectsdk.service.config.ServiceConfig;
import com.connectsdk.service.config.WebOSTVServiceConfig;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import kotlin.ResultKt;

public abstract class DeviceTypeDetector {
    // Last Samsung detection evidence per IP address
    public static final ConcurrentHashMap verdictCache = new ConcurrentHashMap<>();

    /**
     * Returns UNKNOWN for a null or blank address, a failed discovery lookup or no devices.
     * Otherwise every entry is checked for Roku before any is checked for Samsung, so a Roku entry
     * wins even when a DLNA entry at the same address passes isSamsungTv.
     */
    public static TvBrand detectBrand(String ipAddress) {
        TvBrand brand = TvBrand.UNKNOWN;
        if (ipAddress != null && !StringsKt.isBlank(ipAddress)) {
            Object result;
            try {
                DiscoveryManager discoveryManager = DiscoveryManager.getInstance();
                // Any exception from the discovery lookup, or a missing DiscoveryManager, counts
                // as no devices.
                result = discoveryManager != null ? discoveryManager.getAllDevicesByIpAddress(ipAddress) : null;
            } catch (Throwable th) {
                result = null;
            }
            List list = (List) result;
            List devices = list == null ? Collections.emptyList() : list;
            if (devices.isEmpty()) {
                return brand;
            }
            for (Object item : devices) {
                if (ServiceType.of(((ConnectableDevice) item).getServiceId()) == ServiceType.ROKU) {
                    return TvBrand.ROKU;
                }
            }
            for (Object item : devices) {
                ConnectableDevice device = (ConnectableDevice) item;
                // Samsung is reported only for an entry that is both DLNA and confirmed by
                // isSamsungTv, which may queue a background probe as a side effect.
                if (ServiceType.of(device.getServiceId()) == ServiceType.DLNA && isSamsungTv(device)) {
                    return TvBrand.SAMSUNG;
                }
            }
            devices.size();
        }
        return brand;
    }

    /**
     * Maps the need's ordinal to a capability: 0 needs VolumeControl and 1 needs KeyControl. Any
     * other ordinal throws inside the try and, like a null need or a failing lookup, ends as
     * false.
     */
    public static boolean hasCapability(ConnectableDevice connectableDevice, ConnectionNeed connectionNeed) {
        Object capture;
        boolean present = false;
        try {
            int ordinal = connectionNeed.ordinal();
            if (ordinal == 0) {
                if (connectableDevice.getCapability(VolumeControl.class) != null) {
                    present = true;
                }
            } else if (ordinal != 1) {
                throw new NoWhenBranchMatchedException();
            } else {
                if (connectableDevice.getCapability(KeyControl.class) != null) {
                    present = true;
                }
            }
            capture = Boolean.valueOf(present);
        } catch (Throwable th) {
            capture = Boolean.FALSE;
        }
        return ((Boolean) capture).booleanValue();
    }

    /**
     * Devices are tried in ServiceType order, and the first one that offers a protocol wins.
     */
    public static ConnectionResult resolveConnection(ConnectionNeed connectionNeed) {
        Intrinsics.checkNotNullParameter(connectionNeed, "need");
        // The address comes from shared SamsungTvManager state, not from a parameter. If it is
        // null or blank, the result is UNAVAILABLE_NO_PROTOCOL with no device or protocol.
        String deviceIp = SamsungTvManager.deviceIp;
        ConnectionStatus connectionStatus = ConnectionStatus.UNAVAILABLE_NO_PROTOCOL;
        if (deviceIp != null && !StringsKt.isBlank(deviceIp)) {
            Object allDevicesByIpAddress;
            try {
                DiscoveryManager discoveryManager = DiscoveryManager.getInstance();
                allDevicesByIpAddress = discoveryManager != null ? discoveryManager.getAllDevicesByIpAddress(deviceIp) : null;
            } catch (Throwable th) {
                allDevicesByIpAddress = null;
            }
            List list = (List) allDevicesByIpAddress;
            if (list == null) {
                list = Collections.emptyList();
            }
            ConnectionStatus available = ConnectionStatus.AVAILABLE;
            // With no discovered devices the loop is skipped, and the allow list and probe checks
            // further down decide.
            if (!list.isEmpty()) {
                ConnectableDevice fallbackDevice = null;
                String fallbackPlatform = "Other";
                // Sorting by ServiceType ordinal decides which device is tried first. sortedWith
                // is stable, so devices with the same service type keep their discovery order.
                for (Object item : CollectionsKt.sortedWith(list, Comparator.comparingInt(device -> ServiceType.of(((ConnectableDevice) device).getServiceId()).ordinal()))) {
                    ConnectableDevice candidate = (ConnectableDevice) item;
                    String ipAddress = candidate.getIpAddress();
                    // The Smart View manager is created on first use and then reused by later
                    // iterations and by isSamsungTv.
                    if (SmartViewManager.getInstance() == null) {
                        SmartViewManager.setInstance(new SmartViewManager(7, false));
                    }
                    SmartViewManager smartViewManager = SmartViewManager.getInstance();
                    // A device listed by Smart View discovery is taken as a Samsung TV
                    boolean listed = false;
                    if (smartViewManager != null) {
                        List services = smartViewManager.getServices();
                        if (services != null) {
                            for (Object service : services) {
                                String serviceUri = ((SmartViewService) service).getUri().toString();
                                Intrinsics.checkNotNullExpressionValue(serviceUri, "toString(...)");
                                // A null device address searches for the empty string, which every
                                // URI contains, so any listed Smart View service marks that device
                                // as listed.
                                if (StringsKt.contains(serviceUri, ipAddress == null ? "" : ipAddress, false)) {
                                    listed = true;
                                    break;
                                }
                            }
                        }
                    }
                    String platform;
                    if (listed) {
                        platform = "SAMSUNG_TV";
                    } else {
                        Object detected;
                        try {
                            // A listed device is taken as SAMSUNG_TV without calling
                            // detectPlatform. Any exception from detection yields Other.
                            detected = detectPlatform(candidate);
                        } catch (Throwable th2) {
                            detected = "Other";
                        }
                        platform = (String) detected;
                    }
                    AllowSamsungProtocol allowSamsungProtocol = AllowSamsungProtocol.INSTANCE;
                    NotApplicable notApplicable = NotApplicable.INSTANCE;
                    Object outcome;
                    // A SAMSUNG_TV platform not confirmed by isSamsungTv becomes
                    // AllowSamsungProtocol, which ends the whole search with
                    // DENY_ALLOW_SAMSUNG_PROTOCOL even if later devices could connect.
                    if (platform.equals("SAMSUNG_TV")) {
                        if (isSamsungTv(candidate)) {
                            outcome = new ProtocolOption(ProtocolType.SAMSUNG_WS, "SAMSUNG_TV");
                        } else {
                            outcome = allowSamsungProtocol;
                        }
                    } else {
                        // Each ServiceType ordinal maps to one kind of outcome. A ProtocolOption
                        // returns at once, a SkipResult may become the PIN fallback, and
                        // notApplicable moves on to the next device.
                        switch (ServiceType.of(candidate.getServiceId()).ordinal()) {
                            case 0:
                                outcome = new ProtocolOption(ProtocolType.ROKU_ECP, "Roku");
                                break;
                            case 1:
                                Object storedKey;
                                // A webOS client key that is absent, blank, held in the wrong
                                // config type or failing to read counts as no key. Without a
                                // usable key, or without the needed capability, the device becomes
                                // a SkipResult.
                                try {
                                    DeviceService serviceByName = candidate.getServiceByName("webOS TV");
                                    ServiceConfig serviceConfig = serviceByName != null ? serviceByName.getServiceConfig() : null;
                                    if (!(serviceConfig instanceof WebOSTVServiceConfig)) {
                                        serviceConfig = null;
                                    }
                                    WebOSTVServiceConfig webOSTVServiceConfig = (WebOSTVServiceConfig) serviceConfig;
                                    String clientKey = webOSTVServiceConfig != null ? webOSTVServiceConfig.getClientKey() : null;
                                    storedKey = (clientKey == null || StringsKt.isBlank(clientKey)) ? null : clientKey;
                                } catch (Throwable th3) {
                                    storedKey = null;
                                }
                                if (storedKey != null && hasCapability(candidate, connectionNeed)) {
                                    outcome = new ProtocolOption(ProtocolType.CONNECT_SDK, platform);
                                    break;
                                } else {
                                    outcome = new SkipResult(platform);
                                    break;
                                }
                            case 2:
                                // The Samsung check runs before the capability check, so a
                                // confirmed Samsung device gets SAMSUNG_WS even when Connect SDK
                                // could also serve it.
                                if (isSamsungTv(candidate)) {
                                    outcome = new ProtocolOption(ProtocolType.SAMSUNG_WS, "SAMSUNG_TV");
                                    break;
                                } else if (hasCapability(candidate, connectionNeed)) {
                                    outcome = new ProtocolOption(ProtocolType.CONNECT_SDK, platform);
                                    break;
                                } else {
                                    outcome = notApplicable;
                                    break;
                                }
                            case 3:
                                if (hasCapability(candidate, connectionNeed)) {
                                    outcome = new ProtocolOption(ProtocolType.CONNECT_SDK, platform);
                                    break;
                                } else {
                                    outcome = notApplicable;
                                    break;
                                }
                            // These three service types never connect directly here and only
                            // become fallback candidates.
                            case 4:
                            case 5:
                            case 6:
                                outcome = new SkipResult(platform);
                                break;
                            case 7:
                                outcome = notApplicable;
                                break;
                            default:
                                throw new NoWhenBranchMatchedException();
                        }
                    }
                    if (outcome instanceof ProtocolOption) {
                        ProtocolOption option = (ProtocolOption) outcome;
                        // The first ProtocolOption in sorted order returns AVAILABLE with that
                        // device, its label and its protocol, so later devices are never examined.
                        return new ConnectionResult(available, option.label, deviceIp, candidate, option.protocolType);
                    } else if (outcome instanceof SkipResult) {
                        // Only the first SkipResult is kept, and later ones do not replace it.
                        if (fallbackDevice == null) {
                            fallbackPlatform = ((SkipResult) outcome).platform;
                            fallbackDevice = candidate;
                        }
                    } else if (!outcome.equals(NotApplicable.INSTANCE)) {
                        if (outcome.equals(AllowSamsungProtocol.INSTANCE)) {
                            return new ConnectionResult(ConnectionStatus.DENY_ALLOW_SAMSUNG_PROTOCOL, "SAMSUNG_TV", deviceIp, null, null);
                        }
                        throw new NoWhenBranchMatchedException();
                    }
                }
                // Example: take sorted devices with ordinals 3 then 5, neither detected as
                // SAMSUNG_TV, where the first lacks the capability. Ordinal 3 gives notApplicable
                // and ordinal 5 gives a SkipResult, so the result is UNAVAILABLE_NEEDS_PIN for the
                // second device with CONNECT_SDK. With no SkipResult at all the result is
                // UNAVAILABLE_NO_PROTOCOL.
                return fallbackDevice != null
                        ? new ConnectionResult(ConnectionStatus.UNAVAILABLE_NEEDS_PIN, fallbackPlatform, deviceIp, fallbackDevice, ProtocolType.CONNECT_SDK)
                        : new ConnectionResult(connectionStatus, null, deviceIp, null, null);
            }
            // Without discovered devices, the address is still treated as a Samsung WebSocket
            // target when it is on the allow list or its probe verdict is SAMSUNG. Otherwise the
            // status is DISCOVERY_PENDING.
            if (!SamsungTvManager.isDeviceAllowed(deviceIp)) {
                if (SamsungWsManager.classify(deviceIp) != ProbeVerdict.SAMSUNG) {
                    return new ConnectionResult(ConnectionStatus.DISCOVERY_PENDING, null, deviceIp, null, null);
                }
            }
            return new ConnectionResult(available, "SAMSUNG_TV", deviceIp, null, ProtocolType.SAMSUNG_WS);
        }
        return new ConnectionResult(connectionStatus, null, deviceIp, null, null);
    }

    /**
     * Checks run in a fixed order and the first match wins: a Cast service beats a Roku service,
     * then come the AdLoader2 brand tests, then model-kind substrings, and the model kind itself
     * is the last resort. Example: a device whose services text holds both CastService and
     * RokuService is reported as CHROME_TV.
     */
    public static String detectPlatform(ConnectableDevice connectableDevice) {
        Collection<DeviceService> services;
        String protocol;
        boolean isCast;
        // The service collection is matched through its toString text, ignoring case. A null
        // device or null services skips this test.
        if (connectableDevice != null && (services = connectableDevice.getServices()) != null && (protocol = services.toString()) != null) {
            isCast = StringsKt.contains(protocol, "CastService", true);
        } else {
            isCast = false;
        }
        if (isCast) {
            return "CHROME_TV";
        }
        boolean isRoku = false;
        if (connectableDevice != null) {
            Collection<DeviceService> services2 = connectableDevice.getServices();
            if (services2 != null) {
                String protocol2 = services2.toString();
                if (protocol2 != null) {
                    isRoku = StringsKt.contains(protocol2, "RokuService", true);
                }
            }
        }
        if (isRoku) {
            return "Roku";
        }
        if (AdLoader2.isAndroidTv(connectableDevice)) {
            return "ANDROID_TV";
        }
        if (AdLoader2.isFireTv(connectableDevice)) {
            return "Fire";
        }
        if (AdLoader2.isLgTv(connectableDevice)) {
            return "LG_TV";
        }
        if (AdLoader2.isSamsungTv(connectableDevice)) {
            return "SAMSUNG_TV";
        }
        if (StringsKt.contains(AdLoader2.getModelKind(connectableDevice), "SONY_TV", true)) {
            return "SONY_TV";
        }
        if (StringsKt.contains(AdLoader2.getModelKind(connectableDevice), "TCL_TV", true)) {
            return "TCL_TV";
        }
        return AdLoader2.getModelKind(connectableDevice);
    }

    /**
     * Evidence is tried in order: a Smart View listing, then the allow list, then the current
     * probe verdict, and for the verdict with ordinal 0 finally the device's names and detected
     * platform. Each decision for a non-null address is recorded in verdictCache under a label
     * naming the evidence that decided it.
     */
    public static boolean isSamsungTv(ConnectableDevice connectableDevice) {
        Intrinsics.checkNotNullParameter(connectableDevice, "device");
        String ipAddress = connectableDevice.getIpAddress();
        Object evidence = Boolean.FALSE;
        // A null or blank address skips the Smart View listing, and any exception during the
        // listing counts as not listed.
        if (ipAddress != null && !StringsKt.isBlank(ipAddress)) {
            try {
                if (SmartViewManager.getInstance() == null) {
                    SmartViewManager.setInstance(new SmartViewManager(7, false));
                }
                SmartViewManager smartViewManager = SmartViewManager.getInstance();
                boolean listed = false;
                if (smartViewManager != null) {
                    List services = smartViewManager.getServices();
                    if (services != null) {
                        for (Object service : services) {
                            String serviceUri = ((SmartViewService) service).getUri().toString();
                            Intrinsics.checkNotNullExpressionValue(serviceUri, "toString(...)");
                            if (StringsKt.contains(serviceUri, ipAddress, false)) {
                                listed = true;
                                break;
                            }
                        }
                    }
                }
                evidence = Boolean.valueOf(listed);
            } catch (Throwable th) {
                evidence = Boolean.FALSE;
            }
        }
        boolean listed = ((Boolean) evidence).booleanValue();
        if (listed) {
            if (ipAddress == null) {
                return true;
            }
            if (verdictCache.size() > 64) {
                verdictCache.clear();
            }
            Intrinsics.areEqual(verdictCache.put(ipAddress, "smartview"), "smartview");
            return true;
        }
        // An address accepted by the allow list counts as Samsung without any probing.
        if (SamsungTvManager.isDeviceAllowed(ipAddress)) {
            if (ipAddress != null) {
                if (verdictCache.size() > 64) {
                    verdictCache.clear();
                }
                Intrinsics.areEqual(verdictCache.put(ipAddress, "handshake"), "handshake");
            }
            return true;
        }
        // Start a background probe unless a fresh verdict for this address exists
        ConcurrentHashMap pendingProbes = SamsungWsManager.pendingProbes;
        if (ipAddress != null && !StringsKt.isBlank(ipAddress)) {
            // A stored probe result counts only when it carries the current generation, so
            // advancing the generation makes every stored result stale at once.
            int generation = SamsungWsManager.generation.get();
            ProbeEntry entry = SamsungWsManager.probeResults.get(ipAddress);
            boolean fresh = false;
            if (entry != null && entry.generation == generation) {
                int verdictOrdinal = entry.verdict.ordinal();
                long maxAge;
                // Freshness windows depend on the verdict: 30 seconds for ordinal 0, 30 minutes
                // for ordinal 1 and 10 minutes for ordinal 2. Example: an ordinal 1 result stored
                // 1,200,000 ms ago is fresh, so no probe starts, while an ordinal 0 result 45,000
                // ms old is stale and triggers one.
                if (verdictOrdinal == 0) {
                    maxAge = 30000L;
                } else if (verdictOrdinal == 1) {
                    maxAge = 1800000L;
                } else if (verdictOrdinal == 2) {
                    maxAge = 600000L;
                } else {
                    throw new NoWhenBranchMatchedException();
                }
                fresh = System.currentTimeMillis() - entry.timestamp < maxAge;
            }
            // putIfAbsent lets only one probe per address be queued at a time. If the executor
            // refuses the task, the marker is removed so a later call can queue it again.
            if (!fresh && pendingProbes.putIfAbsent(ipAddress, Boolean.TRUE) == null) {
                try {
                    SamsungWsManager.executor.execute(SamsungWsManager.probeTask(ipAddress, generation));
                } catch (Throwable th) {
                    pendingProbes.remove(ipAddress);
                }
            }
        }
        // The probe just queued runs in the background, so this reads whatever verdict is stored
        // now, which may predate that probe.
        ProbeVerdict verdict = SamsungWsManager.classify(ipAddress);
        int ordinal = verdict.ordinal();
        if (ordinal == 0) {
            try {
                // Falls back to names: the non-null friendly name, model name and model number are
                // joined with spaces and searched for SAMSUNG_TV ignoring case, as is the
                // detectPlatform result. Any exception gives false.
                evidence = Boolean.valueOf(StringsKt.contains(CollectionsKt.joinToString(ArraysKt.filterNotNull(new String[]{connectableDevice.getFriendlyName(), connectableDevice.getModelName(), connectableDevice.getModelNumber()}), " ", "", "", -1, "...", null), "SAMSUNG_TV", true) || StringsKt.contains(detectPlatform(connectableDevice), "SAMSUNG_TV", true));
            } catch (Throwable th2) {
                evidence = Boolean.FALSE;
            }
            if (((Boolean) evidence).booleanValue()) {
                if (ipAddress == null) {
                    return true;
                }
                if (verdictCache.size() > 64) {
                    verdictCache.clear();
                }
                Intrinsics.areEqual(verdictCache.put(ipAddress, "name-only"), "name-only");
                return true;
            }
            if (ipAddress != null) {
                if (verdictCache.size() > 64) {
                    verdictCache.clear();
                }
                Intrinsics.areEqual(verdictCache.put(ipAddress, "no-evidence"), "no-evidence");
            }
            return false;
        } else if (ordinal == 1) {
            if (ipAddress == null) {
                return true;
            }
            if (verdictCache.size() > 64) {
                verdictCache.clear();
            }
            Intrinsics.areEqual(verdictCache.put(ipAddress, "probe-yes"), "probe-yes");
            return true;
        } else if (ordinal == 2) {
            if (ipAddress != null) {
                if (verdictCache.size() > 64) {
                    verdictCache.clear();
                }
                if (!Intrinsics.areEqual(verdictCache.put(ipAddress, "probe-no"), "probe-no")) {
                    ipAddress.concat(" trả lời ở cổng 8001 nhưng KHÔNG phải Samsung — bỏ nhánh WebSocket dù tên thiết bị có gợi ý ngược lại.");
                }
            }
            return false;
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }
}
