package app.core

/** Checks a dotted IPv4 address such as "192.168.1.20". */
object IpValidator {
    fun isValid(address: String): Boolean {
        val parts = address.split('.')
        if (parts.size != 4) return false
        return parts.all { part ->
            part.isNotEmpty() && part.length <= 3 && part.all { it.isDigit() } && part.toInt() <= 255
        }
    }
}
