/*
 * Decides which file path to hand to ImageLoadJob for casting from a MediaCastActivity. With an
 * active session it runs PathExistsCoroutine kind 3 on the main dispatcher and stops. Otherwise,
 * unless the file name marks a DLNA output image or the cast is forced, it runs
 * PathExistsCoroutine kind 2 or 1 on a background dispatcher, depending on the device checks. The
 * Boolean result says whether to look for a saved copy in ImageSaveStore. Without a saved copy it
 * launches ImageRotateLoader and ends; otherwise ImageLoadJob runs on the main dispatcher with the
 * chosen path.
 */
package app.core

import androidx.lifecycle.lifecycleScope
import com.obrinex.screenmirroring.casttotv.miracast.screen.media_cast.MediaCastActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.jvm.internal.Ref
import kotlin.coroutines.Continuation
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * The resolve step as a coroutine block, for launching from Java.
 */
class MediaPathResolver(
    private val activity: MediaCastActivity,
    private val path: String,
    private val force: Boolean,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = resolveMediaPath(activity, path, force)
}

suspend fun resolveMediaPath(activity: MediaCastActivity, path: String, force: Boolean) {

    if (SessionManager.hasSession()) {
        val m = PathExistsCoroutine(activity, path, null, 3)
        withContext(Dispatchers.Main, m as suspend CoroutineScope.() -> Any?)
        return
    }

    // The Ref lets the path be swapped for the saved copy before ImageLoadJob receives it.
    val rm = Ref.ObjectRef<String>()
    rm.element = path

    val tl = FileUtils
    val fileName = tl.getFileNameWithoutExtension(path)
    val isOutputImage = fileName.contains("outputDLNAImage")
    var skip = false

    // Images produced for DLNA output, or a forced cast, go straight to the final step
    if (!isOutputImage && !force) {
        if (activity.isRokuDevice()) {
            val m = PathExistsCoroutine(activity, path, null, 2)
            skip = withContext(Dispatchers.Default, m as suspend CoroutineScope.() -> Any?) as Boolean
        }

        // Checked only when the isRokuDevice step did not already set skip.
        if (!skip && activity.isDlnaDevice() && activity.isSamsungTv()) {
            val m = PathExistsCoroutine(activity, path, null, 1)
            skip = withContext(Dispatchers.Default, m as suspend CoroutineScope.() -> Any?) as Boolean
        }
    }

    if (skip) {
        val saved = synchronized(ImageSaveStore.LOCK) {
            val entry = ImageSaveStore.getItems().firstOrNull { it.first == path }
            if (entry != null) {
                if (File(entry.second).exists()) entry.second
                else {
                    // An entry whose saved file is gone is dropped and the list persisted, so the
                    // next call for this path goes to ImageRotateLoader.
                    ImageSaveStore.getItems().remove(entry)
                    PrefsStore.saveImageList(ImageSaveStore.getItems())
                    null
                }
            } else null
        }

        if (saved == null) {
            activity.lifecycleScope.launch(Dispatchers.Default,
                block = ImageRotateLoader(path, activity)
            )
            return
        }

        rm.element = saved
    }

    val m = ImageLoadJob(activity, rm, isOutputImage, path, force, null)
    withContext(Dispatchers.Main, m as suspend CoroutineScope.() -> Any?)
}
