package app.core

import android.content.Context
import android.net.ConnectivityManager
import java.net.Inet4Address

object FutureUtil {
    /** The subnet of the phone's active network (its first IPv4 address and prefix), from the context's ConnectivityManager. */
    @JvmStatic
    fun createSubnetMatcher(context: Context?): SubnetMatcher {
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val link = runCatching { manager?.getLinkProperties(manager.activeNetwork) }.getOrNull()
        val address = link?.linkAddresses?.firstOrNull { it.address is Inet4Address }
        val network = address?.address?.hostAddress?.let { SubnetMatcher.toInt(it) }
        return SubnetMatcher(network, address?.prefixLength ?: 0)
    }

    @JvmStatic
    fun localNetworkFilter(context: Context?): SubnetMatcher = createSubnetMatcher(context)

    @JvmStatic
    fun hostFilterOf(context: Context?): SubnetMatcher = createSubnetMatcher(context)
}
