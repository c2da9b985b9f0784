package app.core

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Coroutine bodies launched by several screens, by kind. 7: the device-scan screen polls again
 * after a scan round that found devices (while no TV is connected), with a forced rescan after
 * the poll interval.
 */
class ChannelSuspendLambda(
    private val owner: Any?,
    private val completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            7 -> {
                val fragment = owner as DeviceScanFragment
                delay(POLL_INTERVAL_MS)
                if (fragment.isAlive() && fragment.onboardActivity?.isCastConnected() != true) {
                    fragment.scanRound++
                    fragment.refreshDevices(false, true)
                }
            }
        }
    }

    companion object {
        /** The same 2.5 s as the scan screen's own poll. */
        const val POLL_INTERVAL_MS = 2500L
    }
}
