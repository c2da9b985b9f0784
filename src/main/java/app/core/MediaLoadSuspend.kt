/*
 * Checks that a media file exists, then on the main thread either opens it or reports it missing,
 * and hides the loading indicator at the end. MediaLoadSuspend is a suspend function object that
 * forwards to loadMedia with the activity, path and item it was built with.
 */
package app.core

import com.obrinex.screenmirroring.casttotv.miracast.screen.video_image.LibraryMediaActivity
import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

// Launched by LibraryMediaActivity.prepareMediaItem on the IO dispatcher.
class MediaLoadSuspend(
    private val activity: LibraryMediaActivity,
    private val mediaPath: String,
    private val item: MediaItem2,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * The passed scope is not used, because loadMedia opens its own coroutineScope.
     */
    override suspend fun invoke(scope: CoroutineScope) = activity.loadMedia(mediaPath, item)
}

suspend fun LibraryMediaActivity.loadMedia(mediaPath: String, fallbackUri: MediaItem2) = coroutineScope {
    // Failures of the check or of the UI update are swallowed; the final step always runs
    runCatching {
        // async is awaited at once, so the existence check runs in order in the surrounding
        // context.
        val isValid = async {
            File(mediaPath).exists()
        }.await()
        if (isValid) {
            withContext(Dispatchers.Main) {
                openMedia(mediaPath, fallbackUri)
            }
        } else {
            withContext(Dispatchers.Main) {
                onMediaMissing(mediaPath, fallbackUri)
            }
        }
    }
    withContext(Dispatchers.Main) {
        hideLoading()
    }
}
