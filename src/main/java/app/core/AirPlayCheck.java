package app.core;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The app-wide record of the current TV connection: its type (Connect SDK or AirPlay), the
 * device's name and address, whether an AirPlay session is active, and whether a mirror is being
 * set up. Observers get the new ConnectionType on every update.
 */
public final class AirPlayCheck {
    public static final AirPlayCheck instance = new AirPlayCheck();
    public static final CopyOnWriteArraySet<Applier> observers = new CopyOnWriteArraySet<>();

    public static volatile ConnectionType connectionType = ConnectionType.NONE;
    public static volatile String deviceName;
    public static volatile String deviceAddress;
    /** The name of the last device connected, kept after it disconnects. */
    public static volatile String defaultName;
    /** An AirPlay session is active. */
    public static volatile boolean active;
    /** The current connection is an AirPlay one. */
    public static volatile boolean available;
    /** A mirror is being set up; device-list clicks are ignored meanwhile. */
    public static volatile boolean isMirroring;

    private AirPlayCheck() {
    }

    public static void updateState(ConnectionType type, String name, String address) {
        connectionType = type;
        deviceName = name;
        deviceAddress = address;
        if (name != null) {
            defaultName = name;
        }
        available = type == ConnectionType.AIRPLAY;
        active = available;
        for (Applier observer : observers) {
            observer.apply(type);
        }
    }

    public static boolean isConnected() {
        return connectionType != ConnectionType.NONE;
    }

    public static boolean isActive() {
        return active;
    }

    public static void setActive(boolean value) {
        active = value;
    }

    public static boolean isAvailable() {
        return available;
    }

    public static boolean isEnabled() {
        return active;
    }

    public static void setEnabled(boolean value) {
        active = value;
    }

    /** Ends the AirPlay session, if any. */
    public static void disable() {
        SessionManager.INSTANCE.endSession(null);
    }

    public static void setFlag(boolean mirroring) {
        isMirroring = mirroring;
    }

    public static boolean isBlocked() {
        return isMirroring;
    }

    /** AirPlay can be used: no session is being torn down or set up. */
    public static boolean isSupported() {
        return !isMirroring;
    }

    public static boolean isReady() {
        return !active && !isMirroring;
    }
}
