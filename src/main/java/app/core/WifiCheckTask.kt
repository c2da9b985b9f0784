package app.core

/**
 * The Wi-Fi step's check after "checking..." (kind 0 the older layout, 1 the new one): with the
 * network back, the onboarding moves on as its timer would; without it the step asks for Wi-Fi.
 */
class WifiCheckTask(private val fragment: OnboardWifiFragment, private val kind: Int) : Runnable {
    override fun run() {
        val activity = fragment.onboardActivity ?: return
        if (!fragment.isViewReady()) return
        if (NetworkChecker.isConnected(activity)) {
            activity.onTimerTick()
        } else {
            fragment.updateRequiredText()
        }
    }
}
