package app.core

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The phone's network state for discovery and the connection checks. update() reads it again
 * from the ConnectivityManager; until a context is known (init, or the one the splash screen
 * stores in AppContextHolder) the state is "no network".
 */
object NetworkInfo2 {
    private var appContext: Context? = null

    @JvmField
    @Volatile
    var current: NetworkState = NetworkState(null, false, false, false)

    val state: NetworkState
        get() = current

    /** Told the new state each time update() finds that it changed. */
    @JvmField
    val listeners = CopyOnWriteArrayList<(NetworkState) -> Unit>()

    private var callbackRegistered = false

    /** The active network can reach the internet. */
    @JvmStatic
    fun isReady(): Boolean = current.usable

    /** init, plus a default-network callback that runs update() on every network change. */
    @Synchronized
    fun register(context: Context) {
        init(context)
        if (callbackRegistered) return
        val manager = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return
        runCatching {
            manager.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) = update()
                override fun onLost(network: Network) = update()
                override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) = update()
            })
            callbackRegistered = true
        }
    }

    fun init(context: Context) {
        appContext = context.applicationContext
        update()
    }

    private fun context(): Context? = appContext ?: AppContextHolder.context

    @JvmStatic
    @Synchronized
    fun update() {
        val context = context() ?: return
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val network = manager?.activeNetwork
        val capabilities = if (network != null) manager.getNetworkCapabilities(network) else null
        val previous = current
        current = NetworkState(
            network,
            capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true,
            capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true,
            capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true,
        )
        val now = current
        if (previous.key() != now.key() || previous.usable != now.usable || previous.wifi != now.wifi || previous.vpn != now.vpn) {
            for (listener in listeners) {
                listener(now)
            }
        }
    }

    /** Whether Wi-Fi is switched on (connected or not). */
    @JvmStatic
    fun isWifiEnabled(): Boolean {
        val context = context() ?: return false
        val wifi = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager
        return wifi?.isWifiEnabled == true
    }

    /** The VPN interface's addresses while a VPN is up (ipv4Address null when none is known). */
    class VpnInfo(@JvmField val ipv4Address: java.net.Inet4Address?)

    /** Read from the ConnectivityManager on each access: the IPv4 address of a VPN network, if any. */
    @JvmStatic
    val vpnInfo: VpnInfo
        get() {
            val manager = context()?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                ?: return VpnInfo(null)
            @Suppress("DEPRECATION")
            for (network in manager.allNetworks) {
                val capabilities = manager.getNetworkCapabilities(network) ?: continue
                if (!capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) continue
                val address = manager.getLinkProperties(network)?.linkAddresses
                    ?.map { it.address }?.filterIsInstance<java.net.Inet4Address>()?.firstOrNull()
                if (address != null) return VpnInfo(address)
            }
            return VpnInfo(null)
        }

    /** Whether the active network runs through a VPN, which keeps TVs on the LAN out of reach. */
    @JvmStatic
    fun isVpnActive(): Boolean {
        update()
        return current.vpn
    }
}
