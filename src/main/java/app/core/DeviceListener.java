package app.core;

import android.os.Handler;
import android.os.Looper;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.discovery.DiscoveryManager;
import com.connectsdk.discovery.DiscoveryManagerListener;
import com.connectsdk.service.command.ServiceCommandError;

/**
 * Hears of devices coming, changing and going, both from the Connect SDK's discovery and from
 * the AirPlay registry (DeviceRegistry4), and has its owner's list refreshed on the main thread:
 * the device-scan screen's router list, or the cast activity's connect dialog.
 */
public final class DeviceListener implements DiscoveryManagerListener {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public final int kind;
    public final Object owner;

    public DeviceListener(int kind, DeviceScanFragment fragment) {
        this.kind = kind;
        this.owner = fragment;
    }

    public DeviceListener(BaseCastActivity activity) {
        this.kind = 0;
        this.owner = activity;
    }

    private void changed() {
        MAIN.post(() -> {
            if (owner instanceof DeviceScanFragment) {
                DeviceScanFragment fragment = (DeviceScanFragment) owner;
                if (fragment.isAdded()) {
                    fragment.refreshDevices(false, false);
                }
            } else {
                ((BaseCastActivity) owner).postStatusCheck(false);
            }
        });
    }

    public void onDeviceAdded(DeviceHandle device) {
        changed();
    }

    public void onDeviceUpdated(DeviceHandle device) {
        changed();
    }

    public void onDeviceRemoved(DeviceHandle device) {
        changed();
    }

    @Override
    public void onDeviceAdded(DiscoveryManager manager, ConnectableDevice device) {
        changed();
    }

    @Override
    public void onDeviceUpdated(DiscoveryManager manager, ConnectableDevice device) {
        changed();
    }

    @Override
    public void onDeviceRemoved(DiscoveryManager manager, ConnectableDevice device) {
        changed();
    }

    @Override
    public void onDiscoveryFailed(DiscoveryManager manager, ServiceCommandError error) {
    }
}
