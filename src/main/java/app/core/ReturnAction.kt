package app.core

import com.obrinex.screenmirroring.casttotv.miracast.screen.onboarding.OnboardActivity

/**
 * A deferred action, by kind. 13: the device scan stopped by itself with nothing found, so the
 * onboarding activity restarts the discovery providers; 14: the Wi-Fi step comes back to the
 * front with a retry pending and checks the network again.
 */
class ReturnAction(private val kind: Int, private val first: Any?, private val second: Any?) : () -> Unit, Runnable {
    override fun invoke() {
        when (kind) {
            13 -> {
                val activity = first as OnboardActivity
                if (activity.isActivityAlive()) {
                    DiscoveryRestarter().restartDiscoveryProviders(BaseCastActivity.getDiscoveryManager())
                }
            }
            14 -> {
                val fragment = first as OnboardWifiFragment
                if (fragment.isAdded && fragment.wifiRetryPending) {
                    fragment.wifiRetryPending = false
                    fragment.updateCheckingText()
                }
            }
        }
    }

    override fun run() = invoke()
}
