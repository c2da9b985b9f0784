package app.core;

import androidx.appcompat.app.AppCompatActivity;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.discovery.DiscoveryManager;

/**
 * Root of the app's screens: BaseCastActivity and the activities built on it extend this.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /** Premium is the PREFS_PURCHASED flag, as PurchaseManager.isPurchased() reads it. */
    public static boolean isPremium() {
        return PurchaseManager.isPurchased();
    }

    /** Ad-free means purchased: the same PREFS_PURCHASED flag. */
    public static boolean isAdFree() {
        return PurchaseManager.isPurchased();
    }

    /**
     * True while a device that discovery found reports itself connected. False when discovery
     * was never set up.
     */
    public static boolean isCastSessionActive() {
        DiscoveryManager manager;
        try {
            manager = DiscoveryManager.getInstance();
        } catch (Exception e) {
            return false;
        }
        for (ConnectableDevice device : manager.getCompatibleDevices().values()) {
            if (device != null && device.isConnected()) {
                return true;
            }
        }
        return false;
    }
}
