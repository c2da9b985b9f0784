package app.core

import com.connectsdk.device.ConnectableDevice
import com.obrinex.screenmirroring.casttotv.miracast.router.model.ItemRouter

object CoroutineScopes {
    /**
     * What a router row of the device list stands for: an AirPlay receiver of the registry
     * (ResultOk, its rows carry "airplay2:" ids), a Connect SDK device with the row's id or else
     * its address (ResultError with the device), or nothing any more (null).
     */
    @JvmStatic
    fun resolveTarget(router: ItemRouter, devices: Collection<ConnectableDevice>, registry: List<*>): Any? {
        if (router.id.startsWith("airplay2:") || router.description.contains("AIRPLAY_TV")) {
            if (registry.any { (it as DeviceHandle).hostAddress() == router.ipAddress } || SessionManager.isSessionId(router.ipAddress)) {
                return ResultOk
            }
        }
        val device = devices.firstOrNull { it.id == router.id }
            ?: devices.firstOrNull { it.ipAddress != null && it.ipAddress == router.ipAddress }
        return device?.let { ResultError(it) }
    }
}
