/*
 * Reports two boolean states of its implementer: whether it is active and whether it is locked.
 */
package app.core;

public interface Stateful {
    boolean isActive();

    boolean isLocked();
}
