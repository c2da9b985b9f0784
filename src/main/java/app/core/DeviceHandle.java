package app.core;

import java.util.Objects;

/**
 * An AirPlay receiver found on the network (mDNS): its service name, host address and port, the
 * device id from the TXT record (the receiver's MAC), its model, the feature bits it announces and
 * when it was seen. Kotlin code reads it with the record-style accessors, Java code with getters.
 */
public final class DeviceHandle {
    /** Entries not seen again within this time count as stale, as in DeviceRegistry4's pass. */
    public static final long STALE_AFTER_MS = 30000L;

    public final String name;
    public final String address;
    public final int port;
    public final String id;
    public final String model;
    public final long features;
    public final String serviceName;
    public final long timestamp;

    public DeviceHandle(String name, String address, int port, String id, String model, long features) {
        this(name, address, port, id, model, features, name, System.currentTimeMillis());
    }

    public DeviceHandle(String name, String address, int port, String id, String model, long features,
                        String serviceName, long timestamp) {
        this.name = name;
        this.address = address;
        this.port = port;
        this.id = id;
        this.model = model;
        this.features = features;
        this.serviceName = serviceName;
        this.timestamp = timestamp;
    }

    public static DeviceHandle copyWith(DeviceHandle device, String serviceName, String address, String mac, long timestamp) {
        return new DeviceHandle(device.name, address, device.port, mac, device.model, device.features, serviceName, timestamp);
    }

    public String getName() { return name; }
    public String getAddress() { return address; }
    public int getPort() { return port; }
    public String getMac() { return id; }
    public String getModel() { return model; }
    public long getFeatures() { return features; }
    public String getServiceName() { return serviceName; }
    public long getTimestamp() { return timestamp; }

    public String name() { return name; }
    public String hostAddress() { return address; }
    public String host() { return address; }
    public int port() { return port; }
    public String deviceId() { return id; }
    public String getDeviceId() { return id; }
    public String getIpAddress() { return address; }

    /** The receiver takes a mirror stream: it announced its features. */
    public boolean isSupported() { return features != 0L; }

    /** The service name without the "id@" prefix that RAOP-style names carry. */
    public String displayName() {
        int at = name.indexOf('@');
        return at >= 0 ? name.substring(at + 1).trim() : name;
    }

    public boolean isStale() {
        return timestamp != 0L && System.currentTimeMillis() - timestamp > STALE_AFTER_MS;
    }

    /** Announces its features (mirroring can be asked for) and was seen recently. */
    public boolean isAvailable() {
        return features != 0L && !isStale();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DeviceHandle)) return false;
        DeviceHandle that = (DeviceHandle) other;
        return port == that.port && features == that.features && timestamp == that.timestamp
                && Objects.equals(name, that.name) && Objects.equals(address, that.address)
                && Objects.equals(id, that.id) && Objects.equals(model, that.model)
                && Objects.equals(serviceName, that.serviceName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, address, port, id, model, features, serviceName, timestamp);
    }

    @Override
    public String toString() {
        return "DeviceHandle(name=" + name + ", address=" + address + ", port=" + port + ", id=" + id + ")";
    }
}
