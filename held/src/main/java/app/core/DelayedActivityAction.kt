/*
 * Waits, then runs one of two steps on a MainActivity picked by variant: 0 launches a
 * MainActivityCoroutine on Dispatchers.IO after 100 ms, and any other value loads interstitial ads
 * after 300 ms.
 */
package app.core

import androidx.lifecycle.lifecycleScope
import com.obrinex.screenmirroring.casttotv.miracast.screen.main.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DelayedActivityAction(
    private val activity: MainActivity,
    private val variant: Int
) {
    suspend fun run() {
        when (variant) {
            0 -> {
                delay(100)
                // The alive check follows the delay because the activity can finish while this is
                // suspended.
                if (activity.isActivityAlive()) {
                    activity.lifecycleScope.launch(Dispatchers.IO, block = MainActivityCoroutine(activity, null, 0) as suspend CoroutineScope.() -> Unit)
                }
            }
            else -> {
                delay(300)
                if (activity.isActivityAlive()) {
                    activity.loadInterstitialAds()
                }
            }
        }
    }
}
