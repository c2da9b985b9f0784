package app.core

import kotlinx.coroutines.CoroutineScope

/** Checks that the session's receiver still accepts it, by connecting and verifying again. */
class VerifyCoroutine(private val session: MirrorSession2) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean =
        runCatching { session.rebuildClient(session.statusListener, null) }.isSuccess
}
