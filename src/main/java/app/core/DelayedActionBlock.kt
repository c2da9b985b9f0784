package app.core

import com.obrinex.screenmirroring.casttotv.miracast.screen.webview.website.WebsiteActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

/**
 * A coroutine block that waits delayMs and then acts, by kind: 1 runs the given action (a
 * fragment's launchDelayed), 2 ends the web screen's cast wait (launchCast): the job is done, the
 * cast button is enabled again and its spinner hidden. Run in a lifecycle scope, it never acts
 * once the screen is gone. The completion argument of the decompiled form is not needed.
 */
class DelayedActionBlock(
    private val delayMs: Long,
    private val target: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(delayMs)
        when (kind) {
            1 -> (target as () -> Any?).invoke()
            2 -> {
                val activity = target as WebsiteActivity
                activity.castJob = null
                activity.castInProgress = false
                activity.updateCastUi()
            }
        }
    }
}
