package app.core;

/** Outcome of DeviceTypeDetector.resolveConnection for the current TV address. */
public enum ConnectionStatus {
    AVAILABLE,
    UNAVAILABLE_NO_PROTOCOL,
    UNAVAILABLE_NEEDS_PIN,
    DENY_ALLOW_SAMSUNG_PROTOCOL,
    DISCOVERY_PENDING
}
