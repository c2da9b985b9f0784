package app.core

import android.net.Network

/**
 * The phone's network as NetworkInfo2 last saw it: the active network (null without one), whether
 * it reaches the internet, and whether it runs over Wi-Fi or a VPN.
 */
class NetworkState(
    @JvmField val network: Network?,
    @JvmField val usable: Boolean,
    @JvmField val wifi: Boolean,
    @JvmField val vpn: Boolean,
) {
    /** The network's identity, to tell one network from the next; empty without a network. */
    fun key(): String = network?.toString() ?: ""

    fun isValid(): Boolean = network != null

    companion object {
        /** A reachability probe of the connected TV is running, so the network is in use. */
        @JvmStatic
        fun isBusy(): Boolean = ConnectSdkReachability.isBusy.get()
    }
}
