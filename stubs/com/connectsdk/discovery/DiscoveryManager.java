// Stand-in for the Connect SDK (com.connectsdk, not served by Maven Central): written from the app's callers.
package com.connectsdk.discovery;

import android.content.Context;

import com.connectsdk.core.Util;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.discovery.provider.SSDPDiscoveryProvider;
import com.connectsdk.etc.helper.DeviceServiceReachability;
import com.connectsdk.service.CastService;
import com.connectsdk.service.DLNAService;
import com.connectsdk.service.DeviceService;
import com.connectsdk.service.FireTVService;
import com.connectsdk.service.RokuService;
import com.connectsdk.service.WebOSTVService;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.config.ServiceDescription;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Finds TVs and keeps the list of those the app can use. The TVs are looked for at the addresses
 * the system property "tv.hosts" names (comma-separated host[:port], default 127.0.0.1); see
 * SSDPDiscoveryProvider. Each address and protocol gives one ConnectableDevice; the devices that
 * pass the capability filters are the compatible ones. Listeners hear of changes on the main thread.
 */
public class DiscoveryManager {
    public enum PairingLevel { OFF, ON }

    /** Asked before each periodic scan: while it answers true, discovery stays quiet. */
    public interface QuietGate {
        boolean isQuiet();
    }

    private static DiscoveryManager instance;
    private static volatile QuietGate quietGate;

    private final Context context;
    private final Map<String, ConnectableDevice> allDevices = Collections.synchronizedMap(new LinkedHashMap<>());
    private final Map<String, ConnectableDevice> compatibleDevices = Collections.synchronizedMap(new LinkedHashMap<>());
    private final List<DiscoveryManagerListener> listeners = new CopyOnWriteArrayList<>();
    private final List<DiscoveryProvider> providers = new CopyOnWriteArrayList<>();
    private volatile List<CapabilityFilter> capabilityFilters = new ArrayList<>();
    private PairingLevel pairingLevel = PairingLevel.OFF;
    private volatile boolean scanViewShown;

    private DiscoveryManager(Context context) {
        this.context = context;
        providers.add(new SSDPDiscoveryProvider(this));
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new DiscoveryManager(context == null ? null : context.getApplicationContext());
        }
    }

    public static synchronized DiscoveryManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Call DiscoveryManager.init(Context) first");
        }
        return instance;
    }

    public static void setQuietGate(QuietGate gate) {
        quietGate = gate;
    }

    public static boolean isQuiet() {
        QuietGate gate = quietGate;
        return gate != null && gate.isQuiet();
    }

    public Context getContext() {
        return context;
    }

    public void start() {
        for (DiscoveryProvider provider : providers) {
            provider.start();
        }
    }

    public void stop() {
        for (DiscoveryProvider provider : providers) {
            provider.stop();
        }
    }

    /** Looks again right away, e.g. when the user searches. */
    public void burstSearch() {
        for (DiscoveryProvider provider : providers) {
            provider.rescan();
        }
    }

    /** The device picker is shown: look now and more often while it stays open. */
    public void onShowScanViewRouter() {
        scanViewShown = true;
        burstSearch();
    }

    public void onDismissScanViewRouter() {
        scanViewShown = false;
    }

    public boolean isScanViewShown() {
        return scanViewShown;
    }

    public List<DiscoveryProvider> getDiscoveryProviders() {
        return new ArrayList<>(providers);
    }

    public void setPairingLevel(PairingLevel pairingLevel) {
        this.pairingLevel = pairingLevel;
    }

    public PairingLevel getPairingLevel() {
        return pairingLevel;
    }

    public void setCapabilityFilters(CapabilityFilter... filters) {
        capabilityFilters = new ArrayList<>(Arrays.asList(filters));
        synchronized (allDevices) {
            for (Map.Entry<String, ConnectableDevice> entry : allDevices.entrySet()) {
                boolean compatible = isCompatible(entry.getValue());
                boolean listed = compatibleDevices.containsKey(entry.getKey());
                if (compatible && !listed) {
                    compatibleDevices.put(entry.getKey(), entry.getValue());
                    notifyAdded(entry.getValue());
                } else if (!compatible && listed) {
                    compatibleDevices.remove(entry.getKey());
                    notifyRemoved(entry.getValue());
                }
            }
        }
    }

    public void addListener(DiscoveryManagerListener listener) {
        if (listener == null || listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
        for (ConnectableDevice device : getCompatibleDevices().values()) {
            Util.runOnUI(() -> listener.onDeviceAdded(this, device));
        }
    }

    public void removeListener(DiscoveryManagerListener listener) {
        listeners.remove(listener);
    }

    /** The devices that pass the capability filters, keyed by "address|service id". */
    public Map<String, ConnectableDevice> getCompatibleDevices() {
        synchronized (compatibleDevices) {
            return new LinkedHashMap<>(compatibleDevices);
        }
    }

    public Map<String, ConnectableDevice> getAllDevices() {
        synchronized (allDevices) {
            return new LinkedHashMap<>(allDevices);
        }
    }

    public List<ConnectableDevice> getAllDevicesByIpAddress(String ipAddress) {
        List<ConnectableDevice> devices = new ArrayList<>();
        for (ConnectableDevice device : getAllDevices().values()) {
            if (device.getIpAddress() != null && device.getIpAddress().equals(ipAddress)) {
                devices.add(device);
            }
        }
        return devices;
    }

    /** The phone joined another network: forget the TVs of the old one and look again. */
    public void onNetworkChanged() {
        dropUnconnectedDevices();
        for (DiscoveryProvider provider : providers) {
            provider.restart();
        }
    }

    /** The local network cannot be reached: stop looking and forget the TVs not connected. */
    public void onLanUnreachable() {
        stop();
        dropUnconnectedDevices();
    }

    private void dropUnconnectedDevices() {
        for (ConnectableDevice device : getAllDevices().values()) {
            if (!device.isConnected()) {
                removeDeadDevice(device);
            }
        }
    }

    /** Drops a device that no longer answers; it comes back when a scan finds it again. */
    public void removeDeadDevice(ConnectableDevice device) {
        String key = null;
        synchronized (allDevices) {
            for (Map.Entry<String, ConnectableDevice> entry : allDevices.entrySet()) {
                if (entry.getValue() == device) {
                    key = entry.getKey();
                }
            }
        }
        if (key != null) {
            allDevices.remove(key);
            if (compatibleDevices.remove(key) != null) {
                notifyRemoved(device);
            }
        }
    }

    private boolean isCompatible(ConnectableDevice device) {
        List<CapabilityFilter> filters = capabilityFilters;
        if (filters.isEmpty()) {
            return true;
        }
        List<String> capabilities = device.getCapabilities();
        for (CapabilityFilter filter : filters) {
            if (filter.matches(capabilities)) {
                return true;
            }
        }
        return false;
    }

    private static DeviceService createService(ServiceDescription description) {
        switch (description.getServiceID()) {
            case RokuService.ID:
                return new RokuService(description, null);
            case DLNAService.ID:
                return new DLNAService(description, null);
            case WebOSTVService.ID:
                return new WebOSTVService(description, null);
            case CastService.ID:
                return new CastService(description, null);
            case FireTVService.ID:
                return new FireTVService(description, null);
            default:
                return null;
        }
    }

    private static String key(ServiceDescription description) {
        return description.getIpAddress() + "|" + description.getServiceID();
    }

    /** A provider found a service at an address. */
    public void onServiceFound(ServiceDescription description) {
        String key = key(description);
        if (allDevices.containsKey(key)) {
            return;
        }
        DeviceService service = createService(description);
        if (service == null) {
            return;
        }
        ConnectableDevice device = new ConnectableDevice(description);
        device.addService(service);
        allDevices.put(key, device);
        if (isCompatible(device)) {
            compatibleDevices.put(key, device);
            notifyAdded(device);
        }
    }

    /** A provider no longer finds a service at an address. */
    public void onServiceLost(ServiceDescription description) {
        ConnectableDevice device = allDevices.get(key(description));
        if (device == null || DeviceServiceReachability.isBackGround) {
            return;
        }
        removeDeadDevice(device);
    }

    public void onDiscoveryFailed(ServiceCommandError error) {
        for (DiscoveryManagerListener listener : listeners) {
            Util.runOnUI(() -> listener.onDiscoveryFailed(this, error));
        }
    }

    private void notifyAdded(ConnectableDevice device) {
        for (DiscoveryManagerListener listener : listeners) {
            Util.runOnUI(() -> listener.onDeviceAdded(this, device));
        }
    }

    private void notifyRemoved(ConnectableDevice device) {
        for (DiscoveryManagerListener listener : listeners) {
            Util.runOnUI(() -> listener.onDeviceRemoved(this, device));
        }
    }
}
