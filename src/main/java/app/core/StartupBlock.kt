package app.core

import com.obrinex.screenmirroring.casttotv.miracast.screen.start.StartActivity
import java.util.Calendar
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Start-up checks run beside the splash screen's start work (LaunchContinuation kind 14). Kind 1
 * answers whether this is the first open on a new day: the day of year of the last open
 * (PREFS_TIME_OPEN_IN_DAY) is compared with today's, and today's is stored when they differ.
 */
class StartupBlock(
    private val activity: StartActivity,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
        if (PrefsStore.getInt("PREFS_TIME_OPEN_IN_DAY") == today) {
            return false
        }
        PrefsStore.saveInt("PREFS_TIME_OPEN_IN_DAY", today)
        return true
    }
}
