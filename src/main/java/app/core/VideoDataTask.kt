package app.core

import com.obrinex.screenmirroring.casttotv.miracast.screen.video_cast.VideoCastActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fills in the video cast screen for the video a cast starts with (CastHelper.startCast, kind 27;
 * the video-cast twin of CastPreviewTask's display variant): its thumbnail, and its duration as
 * the duration label and the seek bar's max.
 */
class VideoDataTask(
    private val activity: VideoCastActivity,
    private val item: VideoItem,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (!activity.isActivityAlive()) {
            return
        }
        // A video without its own thumbnail shows a frame of the file itself.
        ViewUtils.loadThumbnail((activity.getBinding() as VideoCastBinding).thumbnail, item.thumbnail ?: item.path)
        // A local file's duration is read off the main thread; an online stream keeps the stored
        // one.
        var totalDuration = if (item.isOnline) 0 else withContext(Dispatchers.IO) {
            FileUtils.getVideoDuration(activity, item.path)
        }
        if (totalDuration <= 0) totalDuration = item.durationMs.toInt()
        // An unknown duration leaves the label and the seek bar as they are.
        if (totalDuration > 0 && activity.isActivityAlive()) {
            (activity.getBinding() as VideoCastBinding).run {
                txtDuration.text = FileUtils.formatDuration(totalDuration.toLong())
                seekbarController.max = totalDuration
            }
        }
    }
}
