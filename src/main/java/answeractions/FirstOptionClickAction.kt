package answeractions

import com.obrinex.screenmirroring.casttotv.miracast.screen.onboarding.answer.BestOptionAnswerActivity

/** First answer of the survey; the survey goes on to the next screen. */
class FirstOptionClickAction(val activity: BestOptionAnswerActivity) : () -> Unit {
    override fun invoke() {
        activity.openNextScreen(false)
    }
}
