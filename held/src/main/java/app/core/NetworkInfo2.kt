package app.core

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager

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

    fun init(context: Context) {
        appContext = context.applicationContext
        update()
    }

    private fun context(): Context? = appContext ?: AppContextHolder.context

    @JvmStatic
    fun update() {
        val context = context() ?: return
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val network = manager?.activeNetwork
        val capabilities = if (network != null) manager.getNetworkCapabilities(network) else null
        current = NetworkState(
            network,
            capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true,
            capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true,
            capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true,
        )
    }

    /** Whether Wi-Fi is switched on (connected or not). */
    @JvmStatic
    fun isWifiEnabled(): Boolean {
        val context = context() ?: return false
        val wifi = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager
        return wifi?.isWifiEnabled == true
    }

    /** Whether the active network runs through a VPN, which keeps TVs on the LAN out of reach. */
    @JvmStatic
    fun isVpnActive(): Boolean {
        update()
        return current.vpn
    }
}
