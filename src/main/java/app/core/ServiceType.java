package app.core;

/**
 * The kind of Connect SDK service a discovered TV is reached through, from its service ids
 * (ConnectableDevice.getServiceId lists them). The order is the order in which
 * DeviceTypeDetector prefers them when several TVs share an address.
 */
public enum ServiceType {
    ROKU,
    WEBOS,
    DLNA,
    CHROMECAST,
    FIRE_TV,
    NETCAST,
    DIAL,
    OTHER;

    /** The first kind whose service id the list names; OTHER for none or null. */
    public static ServiceType of(String serviceId) {
        if (serviceId == null) {
            return OTHER;
        }
        String ids = serviceId.toLowerCase(java.util.Locale.ROOT);
        if (ids.contains("roku")) {
            return ROKU;
        }
        if (ids.contains("webos")) {
            return WEBOS;
        }
        if (ids.contains("dlna")) {
            return DLNA;
        }
        if (ids.contains("chromecast")) {
            return CHROMECAST;
        }
        if (ids.contains("firetv")) {
            return FIRE_TV;
        }
        if (ids.contains("netcast")) {
            return NETCAST;
        }
        if (ids.contains("dial")) {
            return DIAL;
        }
        return OTHER;
    }
}
