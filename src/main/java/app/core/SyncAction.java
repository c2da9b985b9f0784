/*
 * Enumerates five sync actions: remove, update, add, service-type registration and a no-op.
 */
package app.core;

public enum SyncAction {
    Remove,
    Update,
    Add,
    RegisterServiceType,
    Noop;

    SyncAction() {
    }
}
