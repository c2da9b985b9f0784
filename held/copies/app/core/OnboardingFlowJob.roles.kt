// Moved out of held/src/main/java/app/core/OnboardingFlowJob.kt, out of every build.
package app.core

import com.obrinex.screenmirroring.casttotv.miracast.screen.connection_type.WebMirrorOnboardingActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

// Runs the check in this scope and, when it passes, refreshes the texts on the main thread.
internal suspend fun CoroutineScope.OnboardingFlowJob(activity: WebMirrorOnboardingActivity) {
    val checked = async {
        OnboardingCheckJob(activity)
    }
    if (!checked.await()) {
        return
    }
    // The text update runs on the main dispatcher because it sets text on binding views.
    withContext(Dispatchers.Main) {
        OnboardingTextJob(activity)
    }
}
