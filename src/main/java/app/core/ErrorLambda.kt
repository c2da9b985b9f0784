package app.core

import com.obrinex.screenmirroring.casttotv.miracast.R
import com.obrinex.screenmirroring.casttotv.miracast.screen.media_cast.MediaCastActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Main-thread error step of CastUrlHandler kind 0 when the local server gave no URL: the media-cast
 * screen leaves its loading state and reports that the file could not be cast (the twin of
 * VideoCastCoroutine kind 2; ImageCastCallback does the same for an empty photo URL). kind is the
 * only value the caller passes (5).
 */
class ErrorLambda(
    private val activity: MediaCastActivity,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        MediaCastUtils.resetState(activity)
        activity.runPlayerTask(activity.getString(R.string.cast_file_to_tv_error))
    }
}
