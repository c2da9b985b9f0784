package app.core

import android.graphics.BitmapFactory
import android.media.ExifInterface

/**
 * Reads a photo for casting (kind 1): its size from the file's header and its EXIF rotation;
 * null when the file is no readable image.
 */
class RequestCallback(private val path: String, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, options)
        if (options.outWidth <= 0 || options.outHeight <= 0) return null
        val rotation = runCatching {
            when (ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90
                ExifInterface.ORIENTATION_ROTATE_180 -> 180
                ExifInterface.ORIENTATION_ROTATE_270 -> 270
                else -> 0
            }
        }.getOrDefault(0)
        return ImageInfo(path, options.outWidth, options.outHeight, rotation)
    }
}
