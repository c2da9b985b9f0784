/*
 * Enumerates four possible results of a device selection step.
 */
package app.core;

public enum DeviceSelectionResult {

  SUCCESSFUL,

  REREGISTER,

  CANCELLED,

  ALREADY_SELECTED
}
