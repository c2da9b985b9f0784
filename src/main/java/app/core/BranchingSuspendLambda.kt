package app.core

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Coroutine bodies launched by screens, by kind. 14: an onboarding step asks whether the phone
 * is on a network (OnboardActivity.launchFragmentTask); the check runs off the main thread and
 * the step's action gets the answer (a Boolean) on the main thread, while the activity is still
 * alive.
 */
class BranchingSuspendLambda(
    private val owner: Any?,
    private val action: Any?,
    private val completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            14 -> {
                val activity = owner as BaseCastActivity
                val connected = withContext(Dispatchers.IO) { NetworkChecker.isConnected(activity) }
                withContext(Dispatchers.Main) {
                    if (activity.isActivityAlive()) {
                        (action as Applier).apply(connected)
                    }
                }
            }
        }
    }
}
