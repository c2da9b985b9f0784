package app.core

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * The connect dialog's scan progress job: after the first scan period it lets an empty list show
 * the no-device state. completion is the caller's (unused) continuation slot.
 */
class HideLaterJob(
    val state: Boolean,
    val host: CastDialogFragment,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // 6000 ms when state is true, otherwise 4000 ms.
        delay(if (state) 6000L else 4000L)
        host.initialScan = false
        host.updateDeviceVisibility()
    }
}
