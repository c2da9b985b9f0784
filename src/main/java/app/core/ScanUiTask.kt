package app.core

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** After a scan round has been shown (kind 3): the first scan is over and the scan's end is checked again. */
class ScanUiTask(
    private val fragment: DeviceScanFragment,
    private val completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!fragment.isAlive()) return
        fragment.scanRound++
        fragment.scheduleScanStop()
    }
}
