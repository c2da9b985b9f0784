package app.core;

import android.os.Handler;
import android.os.Looper;

/**
 * Told when ConnectionCache's reachability results are dropped, it has its owner's device list
 * built again on the main thread: kind 0 the device-scan screen, kind 1 the cast dialog.
 */
public final class ServiceListener implements Callback2 {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public final int kind;
    public final Object owner;

    public ServiceListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void invoke() {
        MAIN.post(() -> {
            if (kind == 0) {
                DeviceScanFragment fragment = (DeviceScanFragment) owner;
                if (fragment.isAdded()) {
                    fragment.refreshDevices(false, false);
                }
            } else {
                CastDialogFragment dialog = (CastDialogFragment) owner;
                if (dialog.isAdded()) {
                    CastDialogFragment.scanDevicesDefaults(dialog, false, 6);
                }
            }
        });
    }
}
