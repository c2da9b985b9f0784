package answeractions

import com.obrinex.screenmirroring.casttotv.miracast.screen.onboarding.answer.BestOptionAnswerActivity

/** Skip: the survey is left unanswered, like Back (openNextScreen(true)). */
class SkipClickAction(val activity: BestOptionAnswerActivity) : () -> Unit {
    override fun invoke() {
        activity.openNextScreen(true)
    }
}
