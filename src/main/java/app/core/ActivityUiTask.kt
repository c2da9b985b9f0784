package app.core

import com.obrinex.screenmirroring.casttotv.miracast.screen.media_cast.MediaCastActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Main-thread steps of the media-cast screen when a cast starts (the twin of VideoCastCoroutine
 * kind 1 on the video-cast screen): the explanation before the notification permission request
 * (queueLazy, LazyFactory2 kind 1) is offered. Kind 4 (CastUtilsKt.startCastPlayback, before the
 * local server is started) also shows the loading state; kind 2 (CastUtilsKt.playSelectedItem with
 * an AirPlay session) runs right after the screen already turned it on.
 */
class ActivityUiTask(
    private val activity: MediaCastActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.showNotificationPermission((activity.queueLazy as Lazy<*>).value as PermissionExplainDialog)
        if (kind == 4) {
            activity.setLoading(true)
        }
    }
}
