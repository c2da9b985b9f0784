/*
 * Four change outcomes: added, updated, removed, or failed.
 */
package app.core;

public enum ChangeType {
    ADD,
    UPDATE,
    REMOVED,
    FAIL;

    ChangeType() {
    }
}
