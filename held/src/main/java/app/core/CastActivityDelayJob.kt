package app.core

import android.view.View
import com.obrinex.screenmirroring.casttotv.miracast.screen.media_cast.MediaCastActivity
import kotlinx.coroutines.delay

class MediaCastActivityDelayJob(
    private val activity: MediaCastActivity,
    private val classId: Int,
) {
    suspend fun run() {
        when (classId) {
            0 -> {
                delay(activity.loadingAdsDelay)
                activity.binding.llLoadingAds.setVisibility(View.GONE)
                // Zero marks that no loading-ads wait is running.
                activity.loadingAdsStartTime = 0L
                activity.adHelper.show(activity, true)
            }

            1 -> {
                delay(activity.processingDelay)
                // Checked after the delay because the screen may have gone inactive meanwhile.
                if (activity.isScreenActive()) {
                    ViewUtils.hide(activity.binding.pbPhotoProcessing)
                }
            }

            else -> {
                // Waits 15 seconds before showing the ad, with the same activity check afterwards.
                delay(15000L)
                if (activity.isScreenActive()) {
                    activity.adHelper.show(activity, false)
                    // Show the notice for five seconds
                    ViewUtils.show(activity.binding.layoutNotice)
                    delay(5000L)
                    ViewUtils.hide(activity.binding.layoutNotice)
                }
            }
        }
    }
}
