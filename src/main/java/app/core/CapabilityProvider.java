/*
 * Function0 that, on each invoke, looks up the device currently connected through the provider's
 * activity and returns either its key control (type 0) or its launcher (any other type).
 */
package app.core;

import kotlin.jvm.functions.Function0;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.capability.KeyControl;
import com.connectsdk.service.capability.Launcher;

public final class CapabilityProvider implements Function0 {
    public final int type;
    public final RemoteAppController provider;

    public CapabilityProvider(RemoteAppController controller, int i) {
        this.type = i;
        this.provider = controller;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                ConnectableDevice connectedDevice = this.provider.activity.getConnectedDevice();
                // No connected device or a missing capability gives null, so callers must handle a
                // null result; the device is read again on every call rather than cached.
                if (connectedDevice != null) {
                    KeyControl keyControl = connectedDevice.getCapability(KeyControl.class);
                    if (keyControl != null) {
                        return keyControl.getKeyControl();
                    }
                }
                return null;
            default:
                ConnectableDevice connectedDevice2 = this.provider.activity.getConnectedDevice();
                if (connectedDevice2 != null) {
                    Launcher launcher = connectedDevice2.getCapability(Launcher.class);
                    if (launcher != null) {
                        return launcher.getLauncher();
                    }
                }
                return null;
        }
    }
}
