package answeractions

import com.obrinex.screenmirroring.casttotv.miracast.screen.onboarding.answer.BestOptionAnswerActivity

/** Terms-of-use link of the survey: the same terms page as the onboarding purchase screen. */
class TermClickAction(val activity: BestOptionAnswerActivity) : () -> Unit {
    override fun invoke() {
        BestOptionAnswerActivity.openUrl(activity, "https://terms.example/terms-conditions/cast-9-terms-conditions")
    }
}
