package app.core

import com.obrinex.screenmirroring.casttotv.miracast.router.model.ItemRouter

/**
 * Clicks on the device-scan screen. Kind 0 serves the router rows: a row connects to its TV, its
 * disconnect button drops the connection and rescans. Kind 1 is the skip button, which leaves
 * the onboarding the way back does: to the paywall on a first open, otherwise to the main screen.
 */
class OnboardingClickAction(private val kind: Int, private val fragment: DeviceScanFragment) :
    RouterClickListener, () -> Unit {

    override fun onItemClicked(item: ItemRouter) {
        val position = fragment.routers.indexOf(item)
        if (position >= 0 && !fragment.connecting) {
            fragment.connectRouter(item, position)
        }
    }

    override fun onBtnDisconnectClicked(item: ItemRouter) {
        fragment.onboardActivity?.disconnectAll()
        fragment.scanWithFlags(1)
    }

    override fun invoke() {
        if (kind == 1) {
            val activity = fragment.onboardActivity ?: return
            if (activity.isFirstOpen) activity.openIapScreen() else activity.openMainScreen()
        }
    }
}
