package app.core

import com.obrinex.screenmirroring.casttotv.miracast.screen.media_cast.MediaCastActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Main-thread steps of ImageRotateLoader around saving the rotated photo: kind 0 shows the loading
 * state while the copy is written and cast; kind 1 (the save or cast failed) clears it again.
 */
class BitmapSaveCoroutine(
    private val activity: MediaCastActivity,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.setLoading(kind == 0)
    }
}
