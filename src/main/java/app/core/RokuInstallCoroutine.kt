package app.core

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * RokuChannelDialog's installing state (showInstallingState, launched on Main in the activity's
 * lifecycle scope): asks the connected Roku once a second whether the app's channel is there
 * (CastUiHelper.resolveDeviceAddress -> CallbackAction kind 1). On a yes, CallbackAction posts
 * TaskRunner kind 9, which shows the installed state, sets installed and moves tries to
 * MAX_TRIES so the wait ends. After MAX_TRIES asks without the channel, the failed state
 * (DispatchTask kind 8) shows.
 */
class RokuInstallCoroutine(
    private val dialog: RokuChannelDialog,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val installed = MutableFlag()
        val tries = Counter2(0)
        val app = dialog.context.getCastApplicationChecked()
        while (tries.value < MAX_TRIES) {
            CastUiHelper().resolveDeviceAddress(app, CallbackAction(dialog, installed, tries, 1))
            delay(1_000L)
            tries.value++
        }
        if (!installed.value) {
            DispatchTask(8, dialog).run()
        }
    }

    companion object {
        /** TaskRunner kind 9 sets the count to this value once the channel is found. */
        const val MAX_TRIES = 80
    }
}
