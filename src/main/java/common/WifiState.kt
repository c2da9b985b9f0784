package common

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * The phone's Wi-Fi link as the direct-mirror tab shows it: whether the default network is Wi-Fi,
 * and its signal in dBm when the system reports one.
 */
data class WifiState(val onWifi: Boolean, val rssi: Int?) {
    companion object {
        /**
         * The current state first, then a new one whenever the default network or its capabilities
         * change. The callback is unregistered when the collector stops.
         */
        @JvmStatic
        fun observe(context: Context): Flow<WifiState> = callbackFlow {
            val appContext = context.applicationContext
            val manager = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            trySend(read(appContext, manager))
            val callback = object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    trySend(read(appContext, manager))
                }

                override fun onLost(network: Network) {
                    trySend(read(appContext, manager))
                }

                override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
                    trySend(read(appContext, manager))
                }
            }
            manager.registerDefaultNetworkCallback(callback)
            awaitClose { manager.unregisterNetworkCallback(callback) }
        }.distinctUntilChanged()

        @JvmStatic
        fun read(context: Context, manager: ConnectivityManager): WifiState {
            val capabilities = manager.activeNetwork?.let { manager.getNetworkCapabilities(it) }
            val onWifi = capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
            if (!onWifi) {
                return WifiState(false, null)
            }
            val wifi = context.getSystemService(Context.WIFI_SERVICE) as WifiManager?
            @Suppress("DEPRECATION")
            val rssi = wifi?.connectionInfo?.rssi
            // WifiInfo reports -127 when it has no reading.
            return WifiState(true, if (rssi == null || rssi <= -127) null else rssi)
        }
    }
}
