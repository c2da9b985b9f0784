package app.core

import com.obrinex.screenmirroring.casttotv.miracast.screen.media_cast.MediaCastActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Main-thread fallback of CastPreviewTask variant 1 (a photo for a Roku device): when the rotated
 * copy cannot be made (kind 1: no bitmap, kind 2: no rotation read, kind 3: a failure), the
 * item's own file is cast the way other devices get it (MediaCastUtils.launchMedia, not forced).
 */
class MediaCastBlock(
    private val activity: MediaCastActivity,
    private val item: MediaItem2,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        MediaCastUtils.launchMedia(activity, item.path, false)
    }
}
