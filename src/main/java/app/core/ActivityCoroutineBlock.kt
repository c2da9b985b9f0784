package app.core

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * A coroutine body that runs an action for an activity, if the activity is still alive when the
 * coroutine gets to run (kind 0, the only one).
 */
class ActivityCoroutineBlock(
    private val activity: BaseCastActivity,
    private val action: () -> Unit,
    private val completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (activity.isActivityAlive()) {
            action()
        }
    }
}
