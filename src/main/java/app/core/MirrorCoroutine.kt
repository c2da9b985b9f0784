package app.core

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Started by CastUiHelper.startMirrorCoroutine off the main thread: asks the connected Roku
 * whether the app's channel is in front and hands the answer (a Boolean) to callback.
 */
class MirrorCoroutine(
    private val activity: BaseCastActivity,
    private val callback: Applier,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        CastUiHelper().resolveDeviceAddress(activity.getCastApplicationChecked(), callback)
    }
}
