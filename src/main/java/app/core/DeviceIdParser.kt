package app.core

object DeviceIdParser {
    /**
     * The stored pairing of a receiver (see PairingKeys), or null when none is stored or the value
     * is not the three "|"-separated parts.
     */
    @JvmStatic
    fun findCredential(deviceId: String): AirPlayCredential? {
        for (key in PairingKeys.keysFor(deviceId)) {
            val stored = PrefsStore.getString(key as String)?.takeIf { it.isNotEmpty() } ?: continue
            val parts = stored.split("|")
            if (parts.size == 3 && parts.all { it.isNotBlank() }) {
                return AirPlayCredential(parts[0], parts[1], parts[2])
            }
        }
        return null
    }
}
