package app.core

import com.connectsdk.device.ConnectableDevice

/**
 * Brand tests of a TV found by discovery, from its services (Connect SDK service names) and the
 * names it reports (friendly name, model name, model number). No device is no brand.
 */
object AdLoader2 {

    private fun services(device: ConnectableDevice?): String = device?.services?.toString() ?: ""

    private fun names(device: ConnectableDevice?): String =
        if (device == null) "" else listOfNotNull(device.friendlyName, device.modelName, device.modelNumber).joinToString(" ")

    @JvmStatic
    fun isLgTv(device: ConnectableDevice?): Boolean {
        val services = services(device)
        return services.contains("WebOSTVService", true) || services.contains("NetcastTVService", true) ||
            Regex("\\bLG\\b", RegexOption.IGNORE_CASE).containsMatchIn(names(device))
    }

    @JvmStatic
    fun isFireTv(device: ConnectableDevice?): Boolean {
        val names = names(device)
        return services(device).contains("FireTVService", true) || names.contains("Fire TV", true) ||
            names.contains("FireTV", true) || Regex("\\bAFT", RegexOption.IGNORE_CASE).containsMatchIn(names)
    }

    @JvmStatic
    fun isAndroidTv(device: ConnectableDevice?): Boolean {
        val names = names(device)
        return services(device).contains("AndroidTV", true) || names.contains("Android TV", true) ||
            names.contains("AndroidTV", true) || names.contains("Google TV", true)
    }

    @JvmStatic
    fun isSamsungTv(device: ConnectableDevice?): Boolean = names(device).contains("Samsung", true)

    /** SAMSUNG_TV, LG_TV, SONY_TV or TCL_TV by the reported names; "Other" for the rest. */
    @JvmStatic
    fun getModelKind(device: ConnectableDevice?): String {
        val names = names(device)
        return when {
            names.contains("Samsung", true) -> "SAMSUNG_TV"
            isLgTv(device) -> "LG_TV"
            names.contains("Sony", true) || names.contains("BRAVIA", true) -> "SONY_TV"
            names.contains("TCL", true) -> "TCL_TV"
            else -> "Other"
        }
    }
}
