package app.core

import com.obrinex.screenmirroring.casttotv.miracast.screen.onboarding.OnboardActivity

/**
 * Billing callbacks of the onboarding screen, by kind. 2: the paywall configs and billing that
 * were skipped while the screen started offline have loaded (success true); the screen is no
 * longer treated as offline, so the connect watch stops asking again. On failure the flag stays
 * and the next watch retries.
 */
class OnboardEventHandler(private val activity: OnboardActivity, private val kind: Int) : (Any?, Any?) -> Unit {
    override fun invoke(success: Any?, product: Any?) {
        when (kind) {
            2 -> if (success == true) {
                activity.noNetwork = false
            }
        }
    }
}
