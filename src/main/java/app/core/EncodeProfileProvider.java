package app.core;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * Reads the current Wi-Fi link and picks the mirroring's EncodeProfile from it.
 */
public final class EncodeProfileProvider {

    /** The Wi-Fi link as read once. */
    public static final class WifiLink {
        /** Signal strength in dBm; null when not on Wi-Fi or unknown. */
        public final Integer rssi;
        /** Link speed in Mbps; -1 when not on Wi-Fi or unknown. */
        public final int linkSpeed;

        public WifiLink(Integer rssi, int linkSpeed) {
            this.rssi = rssi;
            this.linkSpeed = linkSpeed;
        }
    }

    public EncodeProfileProvider() {
    }

    @SuppressWarnings("deprecation")
    public static WifiLink readWifiInfo(Context context) {
        try {
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wm != null ? wm.getConnectionInfo() : null;
            if (info == null || info.getNetworkId() == -1) {
                return new WifiLink(null, -1);
            }
            int rssi = info.getRssi();
            // -127 is WifiManager's invalid RSSI.
            return new WifiLink(rssi <= -127 ? null : Integer.valueOf(rssi), info.getLinkSpeed());
        } catch (RuntimeException e) {
            return new WifiLink(null, -1);
        }
    }

    /**
     * Fast links get the high-bitrate profiles, slow ones the small ones. Without a Wi-Fi link
     * speed (Ethernet, hotspot, no permission) BALANCED is used.
     */
    public static EncodeProfile loadProfile(Context context) {
        int speed = readWifiInfo(context).linkSpeed;
        if (speed <= 0) {
            return EncodeProfile.BALANCED;
        }
        if (speed >= 400) {
            return EncodeProfile.SMOOTH;
        }
        if (speed >= 150) {
            return EncodeProfile.BALANCED;
        }
        if (speed >= 65) {
            return EncodeProfile.SHARP;
        }
        return EncodeProfile.MAX;
    }
}
