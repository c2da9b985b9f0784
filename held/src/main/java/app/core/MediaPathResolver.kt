package app.core

import androidx.lifecycle.lifecycleScope
import com.obrinex.screenmirroring.casttotv.miracast.screen.media_cast.MediaCastActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

suspend fun resolveMediaPath(activity: MediaCastActivity, path: String, force: Boolean) {

    // With an active session, hand off to step 3 on Main and skip every lookup below.
    if (SessionManager.hasSession()) {
        val m = PathExistsCoroutine(activity, path, 3)
        withContext(Dispatchers.Main, m)
        return
    }

    val rm = ErrorHolder(0)
    rm.path = path

    val tl = activity.networkTool
    val fileName = tl.getFileNameWithoutExtension(path)
    val isOutputImage = fileName.contains("outputDLNAImage")
    var skip = false

    // Images produced for DLNA output, or a forced cast, go straight to the final step
    if (!isOutputImage && !force) {
        // The Samsung DLNA check runs only when the Roku check has not already chosen the
        // saved-image path.
        if (activity.isRokuDevice()) {
            val m = PathExistsCoroutine(activity, path, 2)
            skip = withContext(Dispatchers.Default, m) as Boolean
        }

        if (!skip && activity.isDlnaDevice() && activity.isSamsungTv()) {
            val m = PathExistsCoroutine(activity, path, 1)
            skip = withContext(Dispatchers.Default, m) as Boolean
        }
    }

    if (skip) {
        // The lock keeps the lookup, the removal of a stale entry and the persisting of the list
        // together.
        val saved = synchronized(ImageSaveRegistry) {
            val entry = ImageSaveRegistry.savedImages().firstOrNull { it.originalPath == path }
            if (entry != null) {
                if (File(entry.savedPath).exists()) entry.savedPath
                else {
                    ImageSaveRegistry.savedImages().remove(entry)
                    PrefsStore.saveImageList(ImageSaveRegistry.savedImages())
                    null
                }
            } else null
        }

        // No usable saved copy: rotation is launched in the activity's scope and ImageLoadJob is
        // not run for this call.
        if (saved == null) {
            activity.lifecycleScope.launch(Dispatchers.Default,
                block = ImageRotateLoader(path, activity)
            )
            return
        }

        // rm.path starts as the original path and is replaced only by an existing saved file.
        rm.path = saved
    }

    val m = ImageLoadJob(activity, rm, isOutputImage, path, force)
    withContext(Dispatchers.Main, m)
}
