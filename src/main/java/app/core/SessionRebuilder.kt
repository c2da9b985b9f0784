package app.core

/**
 * EcoAirPlaySender's self-heal hook: stops nothing itself, only builds the mirror session again
 * after the sender has stopped it. Null on the sender means self-heal is off.
 */
fun interface SessionRebuilder {
    suspend fun rebuild(): kotlin.Result<Unit>
}
