/*
 * Marker interface: a BaseDeviceSource subtype that declares no members of its own.
 */
package app.core;

public interface CastDeviceSource extends BaseDeviceSource {
}
