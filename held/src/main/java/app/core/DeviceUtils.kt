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
}
