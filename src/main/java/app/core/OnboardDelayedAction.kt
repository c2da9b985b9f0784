package app.core

import com.obrinex.screenmirroring.casttotv.miracast.screen.onboarding.OnboardActivity

/**
 * The onboarding screen's delayed steps, by kind (run through runDelayed). 0: the screen came
 * back with an empty device list, so the device list is scanned again; 1: the deferred request
 * for the onboarding interstitial.
 */
class OnboardDelayedAction(private val activity: OnboardActivity, private val kind: Int) : () -> Unit, Runnable {
    override fun invoke() {
        if (!activity.isActivityAlive()) return
        when (kind) {
            0 -> {
                val fragment = activity.getConnectFragment()
                if (fragment.isAdded && (fragment.routerAdapter?.items?.size ?: 0) == 0) {
                    DeviceScanFragment.scanWithFlags(fragment, 2)
                }
            }
            1 -> activity.loadInterstitialAd("ca-app-pub-0000000000000000/0000000003")
        }
    }

    override fun run() = invoke()
}
