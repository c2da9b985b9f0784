package app.core

import com.connectsdk.device.ConnectableDevice
import com.obrinex.screenmirroring.casttotv.miracast.R
import com.obrinex.screenmirroring.casttotv.miracast.router.model.ItemRouter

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

    /**
     * Resolves a row of the connect dialog: the web-browser row (while it is offered) goes on as a
     * RouteDevice without a device; a Connect SDK device at the row's address (the one with the
     * row's name first) is a RouteDevice; an address of a known AirPlay receiver or of the current
     * AirPlay session is a RouteError (the AirPlay route); anything else is RouteNone.
     */
    @JvmStatic
    fun resolveRoute(
        model: ItemRouter,
        devices: Collection<ConnectableDevice>,
        known: List<DeviceHandle>,
        showWebBrowser: Boolean
    ): RouteResult {
        if (model.redId == R.drawable.ic_web_browser_player) {
            return if (showWebBrowser) RouteDevice(null) else RouteNone
        }
        val ip = model.ipAddress ?: return RouteNone
        val atAddress = devices.filter { it.ipAddress == ip }
        val device = atAddress.firstOrNull { it.friendlyName == model.name } ?: atAddress.firstOrNull()
        if (device != null) {
            return RouteDevice(device)
        }
        if (known.any { it.address == ip } || SessionManager.isSessionId(ip)) {
            return RouteError(ip)
        }
        return RouteNone
    }

    /**
     * AirPlay route check for the activity's connected device: answers action with the AirPlay
     * receiver known at the device's address (the caller then connects over AirPlay), or with null
     * when there is none (the caller casts over the connected device).
     */
    @JvmStatic
    fun show(activity: BaseCastActivity, action: Applier) {
        val ip = activity.castApplication?.connectedDevice?.ipAddress
        action.apply(if (ip == null) null else DeviceRegistry4.findByIp(ip))
    }

    /**
     * Connects the AirPlay receiver that the route check answered with, through connector:
     * onConnected runs once the session is up; onDone gets true when the connection failed or the
     * receiver is unreachable (the caller shows the connection error) and false when it was
     * cancelled.
     */
    @JvmStatic
    fun connect(
        activity: BaseCastActivity,
        device: DeviceHandle,
        connector: DeviceConnector2,
        onConnected: () -> Any?,
        onDone: Applier
    ) {
        connector.connect(
            device,
            Applier { onConnected() },
            Applier { onDone.apply(true) },
            { onDone.apply(true) },
        ) { onDone.apply(false) }
    }
}
