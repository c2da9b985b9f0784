package answeractions

import com.obrinex.screenmirroring.casttotv.miracast.screen.onboarding.answer.BestOptionAnswerActivity

/** Privacy-policy link of the survey: the same policy page as the onboarding purchase screen. */
class PrivacyClickAction(val activity: BestOptionAnswerActivity) : () -> Unit {
    override fun invoke() {
        BestOptionAnswerActivity.openUrl(activity, "https://policy.example/privacy-policy/screen-mirroring")
    }
}
