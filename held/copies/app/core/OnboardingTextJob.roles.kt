// Moved out of held/src/main/java/app/core/OnboardingTextJob.kt, out of every build.
package app.core

import com.obrinex.screenmirroring.casttotv.miracast.screen.connection_type.WebMirrorOnboardingActivity

/**
 * When this returns false, OnboardingFlowJob leaves the texts unchanged.
 */
internal fun OnboardingCheckJob(activity: WebMirrorOnboardingActivity): Boolean {
    return activity.statusChecker.isReady(activity)
}
