package app.core

import com.obrinex.screenmirroring.casttotv.miracast.screen.media_cast.MediaCastActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Coroutine body that CastUtilsKt.prepareVideoForCast runs on the main dispatcher for a video it
 * does not re-encode: the file is cast as it is (CastUtilsKt.startCastPlayback), the media-cast
 * twin of ConvertTask. kind only tells the two places apart (0: MPEG-4 Part 2 of 30 s or more,
 * 1: any other codec); both cast the same way.
 */
class ConvertVideoTask(
    private val activity: MediaCastActivity,
    private val item: MediaItem2,
    private val name: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("unused") private val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        CastUtilsKt.startCastPlayback(activity, item.path, name, false)
    }
}
