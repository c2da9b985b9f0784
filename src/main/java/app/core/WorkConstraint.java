package app.core;

/**
 * Declares three constant values with no fields or methods of their own.
 */
public enum WorkConstraint {
    NETWORK_UNMETERED,
    DEVICE_IDLE,
    DEVICE_CHARGING
}
