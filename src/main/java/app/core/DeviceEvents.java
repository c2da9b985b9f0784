package app.core;

/**
 * Declares no members of its own; it only extends EmptyMarker.
 */
public interface DeviceEvents extends EmptyMarker {
}
