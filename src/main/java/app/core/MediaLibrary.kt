package app.core

import android.content.Context
import android.net.Uri
import android.provider.MediaStore

/**
 * The phone's photos and videos (file paths, newest first), loaded once media permission is held
 * so the cast screens open with their lists ready. Loaded on an IO coroutine.
 */
object MediaLibrary {

    @JvmStatic
    @Volatile
    var images: List<String> = emptyList()

    @JvmStatic
    @Volatile
    var videos: List<String> = emptyList()

    @JvmStatic
    @Volatile
    var isImagesLoaded: Boolean = false

    @JvmStatic
    @Volatile
    var isVideosLoaded: Boolean = false

    @JvmStatic
    fun load(context: Context) {
        if (!isImagesLoaded) {
            images = query(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            isImagesLoaded = true
        }
        if (!isVideosLoaded) {
            videos = query(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI)
            isVideosLoaded = true
        }
    }

    private fun query(context: Context, uri: Uri): List<String> {
        val paths = ArrayList<String>()
        runCatching {
            context.contentResolver.query(
                uri,
                arrayOf(MediaStore.MediaColumns.DATA),
                null,
                null,
                MediaStore.MediaColumns.DATE_MODIFIED + " DESC"
            )?.use { cursor ->
                val dataIdx = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                while (dataIdx >= 0 && cursor.moveToNext()) {
                    cursor.getString(dataIdx)?.let { paths.add(it) }
                }
            }
        }
        return paths
    }
}
