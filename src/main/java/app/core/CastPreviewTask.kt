/*
 * Prepares the cast screen for one media item, run as a suspending block in a coroutine scope.
 * Variant 1 reads the EXIF rotation and loads the bitmap. It then either hands the bitmap to a
 * transform whose result goes to a CastActionLambda, or runs a MediaCastBlock on the main thread
 * with code 1, 2 or 3. Every other variant resets the elapsed-time label, reads the video duration
 * on the IO dispatcher, and fills the duration label and seekbar.
 */
package app.core

import android.graphics.Bitmap
import com.obrinex.screenmirroring.casttotv.miracast.screen.media_cast.MediaCastActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CastPreviewTask(
    private val variant: Int,
    private val activity: MediaCastActivity,
    private val item: MediaItem2,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The continuation argument is dropped, and the variant moves from last to first position.
     */
    constructor(activity: MediaCastActivity, item: MediaItem2, completion: Continuation<*>?, variant: Int) : this(variant, activity, item)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        when (variant) {
            // Variant 0 (bitmap transform with MediaCastCallback / MediaCastRunnable) moved to held/copies/app/core/CastPreviewTask.roles.kt: nothing constructs it (its classes exist nowhere)
            1 -> {
                try {
                    val rot = FileUtils.getExifRotation(item.path)

                    // A negative rotation skips loading and goes to code 2.
                    if (rot >= 0f) {
                        var bitmap: Bitmap? = null
                        // A load failure is swallowed, so it ends in the code 1 block just like a
                        // null result.
                        try {
                            bitmap = MediaCastUtils.loadBitmap(activity, item.path)
                        } catch (e: Exception) {
                            // a missing bitmap is handled below
                        }
                        // A recycled bitmap counts as missing.
                        if (bitmap != null && !bitmap.isRecycled) {
                            FileUtils.transformBitmapWithCallback(
                                activity.applicationContext,
                                bitmap,
                                85,
                                CastActionLambda(
                                    3, activity,
                                    item
                                ) as (Bitmap?, Boolean) -> Unit
                            )
                        } else {
                            withContext(
                                Dispatchers.Main,
                                MediaCastBlock(
                                    activity,
                                    item,
                                    null,
                                    1
                                )
                            )
                        }
                    } else {
                        withContext(Dispatchers.Main, MediaCastBlock(activity, item, null, 2))
                    }
                } catch (e: Exception) {
                    // An exception from the rotation read, load or transform is logged and
                    // reported through code 3.
                    e.printStackTrace()
                    withContext(Dispatchers.Main, MediaCastBlock(activity, item, null, 3))
                }
            }

            else -> {
                (activity.binding as MediaCastBinding).run { txtRealtime.text = "00:00" }
                // A duration of zero or less means extraction failed. For example, 0 from the file
                // with a stored duration of 125000 gives 125000.
                var totalDuration = (withContext(
                    Dispatchers.IO
                ) { FileUtils.getVideoDuration(activity, item.path) } as Number).toInt()
                if (totalDuration <= 0) totalDuration = item.duration.toInt()

                // The labels and seekbar max are set only before the activity is initialized, but
                // the elapsed-time label is reset every time.
                if (!activity.isInitialized) {
                    (activity.binding as MediaCastBinding).run {
                        txtDuration.text =
                            FileUtils.formatDuration(totalDuration.toLong())
                        seekbarController.max = totalDuration
                    }
                }
            }
        }
    }
}
