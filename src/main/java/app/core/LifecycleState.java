/*
 * Lifecycle states with ordinals rising from DESTROYED to RESUMED.
 */
package app.core;

public enum LifecycleState {
    DESTROYED,
    INITIALIZED,
    CREATED,
    STARTED,
    RESUMED
}
