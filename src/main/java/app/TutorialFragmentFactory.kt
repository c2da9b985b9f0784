package app

import app.core.TutorialStepThreeFragment
import app.core.TutorialStepTwoFragment
import app.core.ViewBindingFragment
import com.obrinex.screenmirroring.casttotv.miracast.screen.tutorial_connect.TutorialConnectActivity

/**
 * Initializer of TutorialConnectActivity's three lazy pages: step 0 is ViewBindingFragment, 1
 * TutorialStepTwoFragment, any other step TutorialStepThreeFragment, each a new instance (the same
 * three factories the tutorial scope registers).
 */
class TutorialFragmentFactory(val activity: TutorialConnectActivity, val step: Int) : () -> Any {
    override fun invoke(): Any = when (step) {
        0 -> ViewBindingFragment()
        1 -> TutorialStepTwoFragment()
        else -> TutorialStepThreeFragment()
    }
}
