package app.core

/**
 * Whether a host can be dialled as it is: a numeric IPv4 address on the local network rather
 * than a name that needs a lookup (mDNS ".local" names and session ids are not).
 */
object HostResolver {
    private val IPV4 = Regex("^(25[0-5]|2[0-4]\\d|1?\\d?\\d)(\\.(25[0-5]|2[0-4]\\d|1?\\d?\\d)){3}$")

    @JvmStatic
    fun isResolvable(host: String?): Boolean = host != null && IPV4.matches(host.trim())

    @JvmStatic
    fun isAvailable(host: String?): Boolean = isResolvable(host)

    @JvmStatic
    fun isKnownHost(host: String?): Boolean = isResolvable(host)

    @JvmStatic
    fun resolve(host: String): Boolean = isResolvable(host)
}
