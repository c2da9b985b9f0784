package app.core

import kotlinx.coroutines.CoroutineScope

/**
 * Connects an AirPlay session to its receiver: pair-verify with the stored credentials, or a
 * transient pairing where the receiver allows it, with the session's retries (rebuildClient).
 */
class ConnectCoroutine(private val useV3: Boolean, private val session: MirrorSession2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        session.rebuildClient(session.statusListener, null)
    }
}
