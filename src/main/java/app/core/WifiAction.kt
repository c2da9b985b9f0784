package app.core

/**
 * The Wi-Fi step's buttons (kinds 3/4 on the older layout, 5/6 on the new one). "Next" (3, 5)
 * opens the system Wi-Fi settings and leaves a retry pending, so the step checks the network again
 * when it comes back to the front; "skip" (4, 6) leaves onboarding the way back does: to the
 * paywall on a first open, otherwise to the main screen.
 */
class WifiAction(private val fragment: OnboardWifiFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        val activity = fragment.onboardActivity ?: return
        when (kind) {
            3, 5 -> {
                fragment.wifiRetryPending = true
                NetworkChecker.openSettings(activity)
            }
            else -> if (activity.isFirstOpen) activity.openIapScreen() else activity.openMainScreen()
        }
    }
}
