package app.core

import android.content.Context
import android.net.Uri
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo

/**
 * Samsung Smart View services found on the network, and the remote app and channels bound to the
 * one on the connected TV (by the TV's address in the service URI). start() searches the LAN for
 * the TVs' Smart View service (mDNS "_samsungmsf._tcp"); each one found is listed with its REST
 * URI (http://host:port/api/v2/). Until one is found the screens fall back to the device brand.
 */
class SmartViewManager(val kind: Int, val isSearching: Boolean) {

    private var services: MutableList<SmartViewService>? = null

    var remoteApp: RemoteApp? = null
    /** Binding a media channel makes its player; clearing it releases the player. */
    var mediaChannel: ServiceChannel? = null
        set(value) {
            field = value
            player?.release()
            player = value?.let { SmartViewPlayer(it) }
        }

    /** The connected TV's Smart View media player, while a media channel is bound. */
    var player: SmartViewPlayer? = null
        private set
    var controlChannel: ServiceChannel? = null

    private var discoveryListener: NsdManager.DiscoveryListener? = null

    /** A snapshot of the services found so far; null before the first one. */
    @Synchronized
    fun getServices(): List<SmartViewService>? = services?.toList()

    /** Starts the Smart View search once; later calls keep the running one. */
    @Synchronized
    fun start(context: Context) {
        if (discoveryListener != null) return
        val nsd = context.applicationContext.getSystemService(Context.NSD_SERVICE) as? NsdManager ?: return
        val listener = object : NsdManager.DiscoveryListener {
            override fun onServiceFound(info: NsdServiceInfo) {
                nsd.resolveService(info, object : NsdManager.ResolveListener {
                    override fun onServiceResolved(resolved: NsdServiceInfo) {
                        val host = resolved.host?.hostAddress ?: return
                        add(SmartViewService(resolved.serviceName, Uri.parse("http://$host:${resolved.port}/api/v2/")))
                    }

                    override fun onResolveFailed(failed: NsdServiceInfo, errorCode: Int) {}
                })
            }

            override fun onServiceLost(info: NsdServiceInfo) {
                synchronized(this@SmartViewManager) {
                    services?.removeAll { it.id == info.serviceName }
                }
            }

            override fun onDiscoveryStarted(serviceType: String) {}
            override fun onDiscoveryStopped(serviceType: String) {}
            override fun onStartDiscoveryFailed(serviceType: String, errorCode: Int) {
                synchronized(this@SmartViewManager) { discoveryListener = null }
            }

            override fun onStopDiscoveryFailed(serviceType: String, errorCode: Int) {}
        }
        discoveryListener = listener
        nsd.discoverServices("_samsungmsf._tcp.", NsdManager.PROTOCOL_DNS_SD, listener)
    }

    @Synchronized
    private fun add(service: SmartViewService) {
        val list = services ?: ArrayList<SmartViewService>().also { services = it }
        list.removeAll { it.id == service.id }
        list.add(service)
    }

    companion object {
        @JvmStatic
        var instance: SmartViewManager? = null
    }
}
