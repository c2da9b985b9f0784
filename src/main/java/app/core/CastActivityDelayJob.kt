/*
 * Runs one delayed UI step on MediaCastActivity, chosen by classId. For 0 it waits
 * bannerTimeoutMs, hides the loading-ads layout, clears loadingStartTime and shows the dialog. For
 * 1 it waits fadeDelayMs and hides the photo-processing progress bar. Any other value waits 15
 * seconds, hides the dialog and shows the help layout for 5 seconds. The completion argument is
 * not kept.
 */
package app.core

import android.view.View
import com.obrinex.screenmirroring.casttotv.miracast.screen.media_cast.MediaCastActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class CastActivityDelayJob(
    private val activity: MediaCastActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val classId: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        when (classId) {
            0 -> {
                delay(activity.bannerTimeoutMs)
                (activity.binding as MediaCastBinding).llLoadingAds.setVisibility(View.GONE)
                activity.loadingStartTime = 0L
                activity.dialogHelper.setShowing(activity, true)
            }

            1 -> {
                delay(activity.fadeDelayMs)
                // The activity may have closed during the delay, so its views are touched only
                // while it is still alive.
                if (activity.isActivityAlive()) {
                    ViewUtils.hide((activity.binding as MediaCastBinding).pbPhotoProcessing)
                }
            }

            else -> {
                delay(15000L)
                if (activity.isActivityAlive()) {
                    activity.dialogHelper.setShowing(activity, false)
                    // Show the notice for five seconds
                    ViewUtils.show((activity.binding as MediaCastBinding).layoutNeedHelp)
                    delay(5000L)
                    ViewUtils.hide((activity.binding as MediaCastBinding).layoutNeedHelp)
                }
            }
        }
    }
}
