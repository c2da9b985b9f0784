/*
 * Adds no members of its own and only extends EmptyMarker.
 */
package app.core;

public interface DeviceListener2 extends EmptyMarker {
}
