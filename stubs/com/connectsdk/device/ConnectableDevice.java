// Stand-in for the Connect SDK (com.connectsdk, not served by Maven Central): written from the app's callers.
package com.connectsdk.device;

import com.connectsdk.core.Util;
import com.connectsdk.service.DeviceService;
import com.connectsdk.service.capability.CapabilityMethods;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.config.ServiceDescription;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A TV found on the network, with the services (protocols) it answered. Discovery makes one device
 * per address and protocol. connect() opens every service; the listeners hear the outcome on the
 * main thread.
 */
public class ConnectableDevice {
    /** True between connect() and the first ready, failed or disconnected event. */
    public volatile boolean isConnecting;

    private final String id = UUID.randomUUID().toString();
    private volatile String ipAddress;
    private String friendlyName;
    private String modelName;
    private String modelNumber;
    private final Map<String, DeviceService> services = new ConcurrentHashMap<>();
    private final List<ConnectableDeviceListener> listeners = new CopyOnWriteArrayList<>();
    private volatile boolean connected;

    private final DeviceService.DeviceServiceListener serviceListener = new DeviceService.DeviceServiceListener() {
        @Override
        public void onConnectionSuccess(DeviceService service) {
            for (DeviceService s : services.values()) {
                if (!s.isConnected()) {
                    return;
                }
            }
            Util.runOnUI(() -> {
                isConnecting = false;
                connected = true;
                for (ConnectableDeviceListener l : listeners) {
                    l.onDeviceReady(ConnectableDevice.this);
                }
            });
        }

        @Override
        public void onConnectionFailure(DeviceService service, ServiceCommandError error) {
            Util.runOnUI(() -> {
                isConnecting = false;
                for (ConnectableDeviceListener l : listeners) {
                    l.onConnectionFailed(ConnectableDevice.this, error);
                }
            });
        }

        @Override
        public void onPairingRequired(DeviceService service, DeviceService.PairingType pairingType) {
            Util.runOnUI(() -> {
                for (ConnectableDeviceListener l : listeners) {
                    l.onPairingRequired(ConnectableDevice.this, service, pairingType);
                }
            });
        }

        @Override
        public void onPairingFailed(DeviceService service, ServiceCommandError error) {
            onConnectionFailure(service, new ServiceCommandError(0, "Failed to pair with service " + service.getServiceName(), null));
        }

        @Override
        public void onDisconnect(DeviceService service, ServiceCommandError error) {
            Util.runOnUI(() -> {
                boolean wasConnected = connected || isConnecting;
                connected = false;
                isConnecting = false;
                if (wasConnected) {
                    for (ConnectableDeviceListener l : listeners) {
                        l.onDeviceDisconnected(ConnectableDevice.this, error == null ? null : error.getMessage());
                    }
                }
            });
        }
    };

    public ConnectableDevice(ServiceDescription description) {
        this.ipAddress = description.getIpAddress();
        this.friendlyName = description.getFriendlyName();
        this.modelName = description.getModelName();
        this.modelNumber = description.getModelNumber();
    }

    public void addService(DeviceService service) {
        service.setListener(serviceListener);
        services.put(service.getServiceName(), service);
    }

    public String getId() {
        return id;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    /** Corrects the address (e.g. from the app's saved one); the services then talk to the new address. */
    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
        for (DeviceService service : services.values()) {
            service.getServiceDescription().setIpAddress(ipAddress);
        }
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    public String getModelName() {
        return modelName;
    }

    public String getModelNumber() {
        return modelNumber;
    }

    /** The ids of the device's services ("Roku", "DLNA", "webOS TV", "Chromecast", "FireTV"), comma-separated. */
    public String getServiceId() {
        return String.join(", ", services.keySet());
    }

    public Collection<DeviceService> getServices() {
        return new ArrayList<>(services.values());
    }

    public DeviceService getServiceByName(String serviceName) {
        return serviceName == null ? null : services.get(serviceName);
    }

    public List<String> getCapabilities() {
        List<String> capabilities = new ArrayList<>();
        for (DeviceService service : services.values()) {
            capabilities.addAll(service.getCapabilities());
        }
        return capabilities;
    }

    /** The first service that implements the capability interface, or null. */
    public <T extends CapabilityMethods> T getCapability(Class<T> capability) {
        for (DeviceService service : services.values()) {
            if (capability.isInstance(service)) {
                return capability.cast(service);
            }
        }
        return null;
    }

    public boolean isConnected() {
        return connected;
    }

    public void addListener(ConnectableDeviceListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ConnectableDeviceListener listener) {
        listeners.remove(listener);
    }

    public void setPairingType(DeviceService.PairingType pairingType) {
        for (DeviceService service : services.values()) {
            service.setPairingType(pairingType);
        }
    }

    public void connect() {
        if (connected) {
            serviceListener.onConnectionSuccess(null);
            return;
        }
        isConnecting = true;
        for (DeviceService service : services.values()) {
            if (!service.isConnected()) {
                service.connect();
            }
        }
    }

    public void disconnect() {
        for (DeviceService service : services.values()) {
            service.disconnect();
        }
        serviceListener.onDisconnect(null, null);
    }

    public void sendPairingKey(String pairingKey) {
        for (DeviceService service : services.values()) {
            service.sendPairingKey(pairingKey);
        }
    }

    public void cancelPairing() {
        for (DeviceService service : services.values()) {
            service.cancelPairing();
        }
    }

    @Override
    public String toString() {
        return "ConnectableDevice{" + friendlyName + " " + ipAddress + " " + getServiceId() + "}";
    }
}
