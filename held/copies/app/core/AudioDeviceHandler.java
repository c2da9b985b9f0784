/*
 * Relays Android audio device callbacks to an AudioDeviceMonitor stored in target, with kind
 * choosing which monitor method runs: kind 0 calls onDevicesChanged, any other kind calls
 * onRouteChanged. For both additions and removals the monitor is told after the event. On removal,
 * the monitor's routedDevice is first cleared if that device is in the removed array, so the
 * method that is then notified sees null and not a device that is gone.
 */
package app.core;

import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;

import java.util.Objects;

public final class AudioDeviceHandler extends AudioDeviceCallback {

    /**
     * Selects the monitor method: 0 means onDevicesChanged, every other value means
     * onRouteChanged.
     */
    public final int kind;
    /**
     * Must be an AudioDeviceMonitor, or each callback fails with a ClassCastException.
     */
    public final Object target;

    public AudioDeviceHandler(int kind, Object owner) {
        super();
        this.kind = kind;
        this.target = owner;
    }

    @Override
    public final void onAudioDevicesAdded(AudioDeviceInfo[] addedDevices) {
        switch (kind) {
            case 0:
                ((AudioDeviceMonitor) target).onDevicesChanged();
                break;
            default:
                ((AudioDeviceMonitor) target).onRouteChanged();
                break;
        }
    }

    @Override
    public final void onAudioDevicesRemoved(AudioDeviceInfo[] removedDevices) {
        switch (kind) {
            case 0: {
                AudioDeviceMonitor owner = (AudioDeviceMonitor) target;
                AudioDeviceInfo routedDevice = owner.routedDevice;
                String tag = PlayerUtil.tag;
                for (AudioDeviceInfo removed : removedDevices) {
                    // Objects.equals also works when routedDevice is null, and break stops at the
                    // first match because one device can only be cleared once.
                    if (Objects.equals(removed, routedDevice)) {
                        owner.routedDevice = null;
                        break;
                    }
                }
                owner.onDevicesChanged();
                break;
            }
            default: {
                AudioDeviceMonitor owner = (AudioDeviceMonitor) target;
                String tag = PlayerUtilCompat.tag;
                AudioDeviceInfo routedDevice = owner.routedDevice;
                for (AudioDeviceInfo removed : removedDevices) {
                    if (Objects.equals(removed, routedDevice)) {
                        owner.routedDevice = null;
                        break;
                    }
                }
                owner.onRouteChanged();
                break;
            }
        }
    }
}
