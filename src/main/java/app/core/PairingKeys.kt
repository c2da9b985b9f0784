package app.core

import java.util.Locale

/**
 * The preference keys under which an AirPlay receiver's pairing credentials are kept
 * ("pairingID|publicHex|privateHex"). The first key is the one written; the others are older
 * spellings of the same id, read when present and cleared when the credentials are stored again.
 */
object PairingKeys {
    @JvmStatic
    fun keysFor(deviceId: String): List<Any?> {
        val id = deviceId.trim()
        return listOf("AIRPLAY_CREDENTIALS_" + id.lowercase(Locale.ROOT), "AIRPLAY_CREDENTIALS_$id").distinct()
    }
}
