/*
 * Animates a Wi-Fi checking subtitle by adding one to three dots, and reposts itself every 450 ms
 * on the fragment's handler. Mode 0 writes to binding2 as a DialogButtonsBinding and any other
 * mode writes to it as a NewWifiBinding; the two branches otherwise match. The dot count is read
 * from the fragment's wifiState, and each tick moves that value on. Once the fragment is no longer
 * added, no new post is made and the loop ends.
 */
package app.core

import com.obrinex.screenmirroring.casttotv.miracast.R

class WifiDotsTicker(
    private val owner: OnboardWifiFragment,
    private val mode: Int
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                if (owner.isAdded) {
                    // A wifiState of 1 gives one dot and 2 gives two; any other value, including 0
                    // or 3, gives three.
                    when (owner.wifiState) {
                        1 -> (owner.binding2 as DialogButtonsBinding).subtitle.text =
                            owner.getString(R.string.wifi_checking) + "."
                        2 -> (owner.binding2 as DialogButtonsBinding).subtitle.text =
                            owner.getString(R.string.wifi_checking) + ".."
                        else -> (owner.binding2 as DialogButtonsBinding).subtitle.text =
                            owner.getString(R.string.wifi_checking) + "..."
                    }
                    // The state cycles 1→2→3→1. For example, 3 shows "..." and then resets to 1,
                    // and 0 becomes 1.
                    owner.wifiState = if (owner.wifiState > 2) 1 else owner.wifiState + 1
                    // Reposting this same instance keeps the loop going. Removing it from the
                    // handler's callbacks stops the loop early.
                    owner.handler.postDelayed(this, 450)
                }
            }
            else -> {
                // The isAdded check keeps getString and the binding from being used after the
                // fragment is detached.
                if (owner.isAdded) {
                    when (owner.wifiState) {
                        1 -> (owner.binding2 as NewWifiBinding).subtitle.text =
                            owner.getString(R.string.wifi_checking) + "."
                        2 -> (owner.binding2 as NewWifiBinding).subtitle.text =
                            owner.getString(R.string.wifi_checking) + ".."
                        else -> (owner.binding2 as NewWifiBinding).subtitle.text =
                            owner.getString(R.string.wifi_checking) + "..."
                    }
                    owner.wifiState = if (owner.wifiState > 2) 1 else owner.wifiState + 1
                    owner.handler.postDelayed(this, 450)
                }
            }
        }
    }
}
