package app.core

import com.obrinex.screenmirroring.casttotv.miracast.router.model.ItemRouter

/**
 * Clicks on the device-scan screen. Kind 0 serves the router rows: a row connects to its TV, its
 * disconnect button drops the connection and rescans. Kind 1 is the skip button, which leaves
 * the onboarding for the main screen.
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
            fragment.onboardActivity?.openMainScreen()
        }
    }
}
