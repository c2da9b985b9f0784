package app.core

import com.obrinex.screenmirroring.casttotv.miracast.screen.video_cast.VideoCastActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Coroutine body that CastHelper.prepareVideoForCast runs on the main dispatcher for a video it
 * does not transcode itself: the file is cast as it is (CastHelper.castVideo). kind only tells the
 * two places apart (1: not MPEG-4 Part 2 or unreadable, 0: MPEG-4 Part 2 longer than three
 * minutes); both cast the same way.
 */
class ConvertTask(
    private val activity: VideoCastActivity,
    private val item: VideoItem,
    private val title: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("unused") private val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        CastHelper.castVideo(activity, item.path, title, false)
    }
}
