package app.core

import com.obrinex.screenmirroring.casttotv.miracast.screen.connection_type.ConnectionTypeActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

/**
 * Waits for the given delay, then either resets the pending state of the screen (action 0)
 * or opens the connect dialog when the application allows it.
 */
class ConnectionTypeDelayJob(
    private val delayMillis: Long,
    private val activity: ConnectionTypeActivity,
    private val action: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // delay is cancellable; if the scope is cancelled, nothing below runs.
        delay(delayMillis.milliseconds)
        if (action == 0) {
            // Skips the reset once the screen is gone; clearing stopJob marks that no job is
            // pending.
            if (activity.isActivityAlive()) {
                activity.stopJob = null
                activity.isLoading = false
                activity.updateButtons()
            }
        } else {
            val application = activity.castApplication
            // Any action other than 0 lands here; a null castApplication counts as false for both
            // checks.
            if (application?.isAdAllowed() == true || activity.castApplication?.isCasting == true) {
                activity.showConnectDialog()
            }
        }
    }
}
