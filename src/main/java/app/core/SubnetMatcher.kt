package app.core

/**
 * Tells whether an IPv4 address lies in the phone's own subnet (the Wi-Fi network's address and
 * prefix). Without a known subnet, or for a host that is not an IPv4 address, nothing can be
 * told apart, so every host is accepted.
 */
class SubnetMatcher(private val network: Int?, private val prefixLength: Int) {
    fun matches(host: String?): Boolean {
        if (host.isNullOrBlank()) return false
        val subnet = network ?: return true
        val address = toInt(host.trim()) ?: return true
        val mask = if (prefixLength <= 0) 0 else -1 shl (32 - prefixLength)
        return address and mask == subnet and mask
    }

    fun accepts(host: String?): Boolean = matches(host)

    companion object {
        @JvmStatic
        fun toInt(host: String): Int? {
            val parts = host.split('.')
            if (parts.size != 4) return null
            var value = 0
            for (part in parts) {
                val octet = part.toIntOrNull() ?: return null
                if (octet !in 0..255) return null
                value = (value shl 8) or octet
            }
            return value
        }
    }
}
