/*
 * Decodes the image at path, downsampled so that its longer side is at most 1920 pixels, and turns
 * it by its EXIF rotation. A file that cannot be decoded instead runs PathExistsCoroutine on the
 * main thread and stops there. Otherwise BitmapSaveCoroutine runs on the main thread with 0, then
 * the bitmap is passed with the cast title to CastActionCoroutine on the IO dispatcher. Any
 * failure in that last step reruns BitmapSaveCoroutine on the main thread with 1.
 */
package app.core

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import com.obrinex.screenmirroring.casttotv.miracast.screen.media_cast.MediaCastActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ImageRotateLoader(private val path: String, private val activity: MediaCastActivity) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // Decoding only the bounds reads the width and height without allocating any pixels.
        val opt1 = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, opt1)
        var imageMax = opt1.outWidth
        if (imageMax < opt1.outHeight) {
            imageMax = opt1.outHeight
        }
        var scale = 1
        // The scale doubles until the longer side fits, for example 4000 pixels: 4000 > 1920 gives
        // 2, 2000 > 1920 gives 4, and 1000 stops at 4.
        while (true) {
            if (imageMax / scale > 1920) {
                scale *= 2
                continue
            }
            break
        }
        val opts = BitmapFactory.Options().apply { inSampleSize = scale }
        var decodedSampledBitmap = BitmapFactory.decodeFile(path, opts)
        if (decodedSampledBitmap == null) {
            withContext(Dispatchers.Main, PathExistsCoroutine(activity, path, null, 0) as suspend CoroutineScope.() -> Any?)
            return
        }

        val degree = FileUtils.getExifRotation(path)
        // A degree of 0 also enters here; with an identity matrix createBitmap may return the
        // source itself, which is why the recycle is guarded by an identity check.
        if (degree >= 0f && !decodedSampledBitmap.isRecycled) {
            try {
                val m = Matrix()
                m.postRotate(degree)
                val bmp = Bitmap.createBitmap(
                    decodedSampledBitmap,
                    0,
                    0,
                    decodedSampledBitmap.width,
                    decodedSampledBitmap.height,
                    m,
                    true
                )
                if (bmp !== decodedSampledBitmap && !decodedSampledBitmap.isRecycled) {
                    try {
                        decodedSampledBitmap.recycle()
                    } catch (e: Exception) {
                        // a failed recycle is ignored
                    }
                }
                decodedSampledBitmap = bmp
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        withContext(Dispatchers.Main, BitmapSaveCoroutine(activity, null, 0))

        // When a usable bitmap exists, casting runs on IO and returns early; only when the bitmap
        // is missing or recycled is penalty applied with null.
        runCatching {
            FileUtils.also {
                val title = activity.castTitle
                val penalty = UiActionHandler(21, activity, path)
                decodedSampledBitmap?.also { bmp ->
                    if (!bmp.isRecycled) {
                        withContext(
                            Dispatchers.IO,
                            CastActionCoroutine(bmp, title, penalty, null, 8) as suspend CoroutineScope.() -> Any?
                        )
                        return@runCatching
                    }
                }
                penalty.apply(null)
            }
        }.onFailure {
            withContext(Dispatchers.Main, BitmapSaveCoroutine(activity, null, 1))
        }
    }
}
