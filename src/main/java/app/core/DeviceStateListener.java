package app.core;

import com.connectsdk.device.ConnectableDevice;

/**
 * Network and device-list changes seen by a cast screen. A device change is reported through
 * onDeviceUpdated, which hands it on to the names some screens use for the same event
 * (onDeviceChanged, onDeviceAdded, onDeviceStateChanged, onDeviceUpdate); a screen overrides one.
 */
public interface DeviceStateListener {
    void onNetworkAvailable();

    default void onDeviceUpdated(ConnectableDevice device, ChangeType changeType) {
        onDeviceChanged(device, changeType);
    }

    default void onDeviceChanged(ConnectableDevice device, ChangeType changeType) {
        onDeviceAdded(device, changeType);
    }

    default void onDeviceAdded(ConnectableDevice device, ChangeType changeType) {
        onDeviceStateChanged(device, changeType);
    }

    default void onDeviceStateChanged(ConnectableDevice device, ChangeType changeType) {
        onDeviceUpdate(device, changeType);
    }

    default void onDeviceUpdate(ConnectableDevice device, ChangeType changeType) {
    }

    default void onDeviceListUpdated() {
    }
}
