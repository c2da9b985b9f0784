package app.core

import com.obrinex.screenmirroring.casttotv.miracast.ScreenCastApplication
import com.obrinex.screenmirroring.casttotv.miracast.screen.connection_type.WebMirrorOnboardingActivity

// Pauses ads and shows the current address in both text views.
internal fun OnboardingTextJob(activity: WebMirrorOnboardingActivity) {
    (activity.castApplication as ScreenCastApplication).pauseAds()
    // These casts throw ClassCastException if castApplication is not a ScreenCastApplication.
    activity.binding.tvIpAddress.text =
        (activity.castApplication as ScreenCastApplication).appConfig.ipAddress
    activity.binding.tvIpAddress2.text =
        (activity.castApplication as ScreenCastApplication).appConfig.ipAddress
}

/**
 * When this returns false, OnboardingFlowJob leaves the texts unchanged.
 */
internal fun OnboardingCheckJob(activity: WebMirrorOnboardingActivity): Boolean {
    return activity.statusChecker.isReady(activity)
}
