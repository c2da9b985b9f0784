package app.core

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Closes an AirPlay session that SessionManager.activateSession has just replaced with a new one,
 * off the caller's thread. Like SessionManager.endSession, a failure while closing is dropped.
 */
class SessionCleanupTask(
    private val session: MirrorSession2,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        runCatching { session.close() }
    }
}
