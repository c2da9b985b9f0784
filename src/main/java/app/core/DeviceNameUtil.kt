package app.core

import com.connectsdk.device.ConnectableDevice
import com.obrinex.screenmirroring.casttotv.miracast.R
import com.obrinex.screenmirroring.casttotv.miracast.router.model.ItemRouter

/** Names a discovered TV's kind from its names (the device-type labels of a cast session), and picks its row icon. */
object DeviceNameUtil {
    @JvmStatic
    fun isSonyName(name: String?): Boolean =
        name != null && (name.contains("sony", true) || name.contains("bravia", true))

    /** A Samsung TV, by the device's names or, without a device, by what discovery knows of the address. */
    @JvmStatic
    fun isSamsungDevice(device: ConnectableDevice?, ip: String?): Boolean {
        if (device != null) {
            return (device.friendlyName ?: "").contains("samsung", true) || (device.modelName ?: "").contains("samsung", true)
        }
        return DeviceTypeDetector.detectBrand(ip) == TvBrand.SAMSUNG
    }

    /** A TV reached through DLNA and AirPlay. */
    @JvmStatic
    fun airplayName(device: ConnectableDevice): String {
        val name = device.friendlyName ?: ""
        return when {
            isSamsungDevice(device, device.ipAddress) -> "SAMSUNG_TV"
            name.contains("lg", true) -> "LG_TV"
            isSonyName(name) -> "SONY_TV"
            else -> "AIRPLAY_TV"
        }
    }

    /** A TV reached through DLNA and Cast. */
    @JvmStatic
    fun chromecastName(device: ConnectableDevice): String = chromecastFriendlyName(device.friendlyName ?: "")

    /** A TV reached through Cast and AirPlay. */
    @JvmStatic
    fun chromecastAirplayName(name: String): String = chromecastFriendlyName(name)

    /** A Cast TV: a Sony, or another TV with Cast built in. */
    @JvmStatic
    fun chromecastFriendlyName(name: String): String = if (isSonyName(name)) "SONY_TV" else "CHROME_TV"

    /** The row's own icon (a TV, a stick or the browser player), one size for all. */
    @JvmStatic
    fun iconFor(router: ItemRouter, device: ConnectableDevice?): RouterIcon =
        RouterIcon(if (router.redId != 0) router.redId else R.drawable.ic_ion_tv, R.dimen._30sdp, "1:1")
}
