package app.core

import android.content.Context
import com.connectsdk.device.ConnectableDevice

/** Labels and states of the connected TV that the cast screens read. */
object DeviceUtils {

    /** Whether the last connection was to an LG TV (set by the connect flow, cleared on disconnect). */
    @JvmStatic
    fun isLgConnected(context: Context): Boolean = PrefsStore.getBool("IS_CONNECTED_LG", false)

    /** Casting is locked while an AirPlay session is being set up or torn down. */
    @JvmStatic
    fun isCastingLocked(): Boolean = AirPlayCheck.isBlocked()

    /** The platform label of the device (CHROME_TV, Roku, ANDROID_TV, Fire, LG_TV, SAMSUNG_TV, ...). */
    @JvmStatic
    fun getDeviceBrand(device: ConnectableDevice?): String = DeviceTypeDetector.detectPlatform(device)

    /** The platform label when withBrand is set, else the device's friendly name. */
    @JvmStatic
    fun getDeviceName(device: ConnectableDevice?, withBrand: Boolean): String =
        if (withBrand) getDeviceBrand(device) else device?.friendlyName ?: ""

    /** The analytics event logged when a device of this platform connects. */
    @JvmStatic
    fun getConnectEventName(device: ConnectableDevice?): String = "Connected_" + getDeviceBrand(device)

    /**
     * The direct streamer's last fMP4 probe of this device build: OK or UNSUPPORTED when the
     * stored probe ("native_fmp4_support": "device" = Build.FINGERPRINT + "|2437", "state") is for
     * this build and says so, else UNKNOWN.
     */
    @JvmStatic
    fun getNativeMuxSupport(context: Context): SupportStatus {
        val prefs = context.getSharedPreferences("native_fmp4_support", Context.MODE_PRIVATE)
        if (prefs.getString("device", null) != android.os.Build.FINGERPRINT + "|2437") {
            return SupportStatus.UNKNOWN
        }
        return when (prefs.getString("state", null)) {
            "OK" -> SupportStatus.OK
            "UNSUPPORTED" -> SupportStatus.UNSUPPORTED
            else -> SupportStatus.UNKNOWN
        }
    }
}
