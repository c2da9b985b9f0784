package app.core

import kotlinx.coroutines.CoroutineScope

/** Runs one of the session's own commands by name: "stop" (the mirror), "disconnect" or "close". */
class CommandCoroutine(private val session: MirrorSession2, private val command: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (command.lowercase()) {
            "stop" -> session.stopMirror()
            "disconnect" -> session.disconnect()
            "close" -> session.close()
            else -> throw IllegalArgumentException("unknown session command: $command")
        }
    }
}
