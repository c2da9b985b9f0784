package answeractions

import com.obrinex.screenmirroring.casttotv.miracast.screen.onboarding.answer.BestOptionAnswerActivity

/** "Something else": an answer outside the three options; the survey goes on to the next screen. */
class OtherWayClickAction(val activity: BestOptionAnswerActivity) : () -> Unit {
    override fun invoke() {
        activity.openNextScreen(false)
    }
}
