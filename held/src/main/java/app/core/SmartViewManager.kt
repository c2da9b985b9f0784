package app.core

/**
 * Samsung Smart View services found on the network, and the remote app and channels bound to the
 * one on the connected TV (by the TV's address in the service URI). Nothing is listed until a
 * Smart View search reports services; the screens then fall back to the device brand.
 */
class SmartViewManager(val kind: Int, val isSearching: Boolean) {

    private var services: MutableList<SmartViewService>? = null

    var remoteApp: RemoteApp? = null
    var mediaChannel: ServiceChannel? = null
    var controlChannel: ServiceChannel? = null

    fun getServices(): List<SmartViewService>? = services

    companion object {
        @JvmStatic
        var instance: SmartViewManager? = null
    }
}
