package app.core

import com.obrinex.screenmirroring.casttotv.miracast.ScreenCastApplication
import com.obrinex.screenmirroring.casttotv.miracast.screen.connection_type.WebMirrorOnboardingActivity

// Pauses ads and shows the current address in both text views.
internal fun OnboardingTextJob(activity: WebMirrorOnboardingActivity) {
    (activity.castApplication as ScreenCastApplication).pauseAds()
    // These casts throw ClassCastException if castApplication is not a ScreenCastApplication.
    activity.binding.tvIpAddress.text =
        (activity.castApplication as ScreenCastApplication).getAppConfig().ipAddress
    activity.binding.tvIpAddress2.text =
        (activity.castApplication as ScreenCastApplication).getAppConfig().ipAddress
}

// role(s) OnboardingCheckJob moved to held/copies/app/core/OnboardingTextJob.roles.kt: nothing calls it (its only caller, CoroutineScope.OnboardingFlowJob, is uncalled; activity.statusChecker exists nowhere)
