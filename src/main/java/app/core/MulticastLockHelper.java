package app.core;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;

/**
 * Keeps Wi-Fi out of power save while a direct stream runs (a low-latency Wi-Fi lock from
 * Android 10, a high-performance one before), so frames are not delayed by the radio sleeping.
 */
public final class MulticastLockHelper {
    public final WifiManager.WifiLock wifiLock;

    @SuppressWarnings("deprecation")
    public MulticastLockHelper(Context context) {
        WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        int mode = Build.VERSION.SDK_INT >= 29 ? WifiManager.WIFI_MODE_FULL_LOW_LATENCY : WifiManager.WIFI_MODE_FULL_HIGH_PERF;
        WifiManager.WifiLock lock = null;
        if (manager != null) {
            lock = manager.createWifiLock(mode, "EcoDirect");
            lock.setReferenceCounted(false);
        }
        this.wifiLock = lock;
    }

    public void acquire() {
        if (wifiLock != null && !wifiLock.isHeld()) {
            wifiLock.acquire();
        }
    }

    public void release() {
        if (wifiLock != null && wifiLock.isHeld()) {
            wifiLock.release();
        }
    }
}
