/*
 * Kind 0 rebuilds the shared media lists in MediaViewModel from a MediaStore query of images and
 * videos, grouping items into albums through the model. Any other kind starts a new scan after a
 * short delay, unless one is already running. Both kinds work on state held by the model: the
 * albums and item lists, the content observer, the scan task and the load-finished flag. While
 * rows are read, album lists are published in batches and then once more at the end.
 */
package app.core

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import com.obrinex.screenmirroring.casttotv.miracast.R
import java.io.File
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive

/** Kind 0 loads the device's images and videos; any other kind re-starts the scan after a delay. */
class MediaLoader(
    private val model: MediaViewModel,
    private val context: Context,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> loadMedia()
            else -> refreshAfterDelay()
        }
    }

    /**
     * Clears the old results, registers the observer on first use, then reads rows newest first
     * and adds each usable file to the item list and to its album.
     */
    private suspend fun loadMedia() {

        (model.albums.value as MutableList<*>).clear()
        (model.mediaItems.value as MutableList<*>).clear()
        // Every exit below sets this back to true, including an empty cursor, a null cursor and a
        // caught exception.
        model.loadFinished().update(false)
        // The observer is created and registered only once per model, for both the image and video
        // URIs including descendants, so later scans reuse it.
        if (model.mediaObserver == null) {
            val appContext = context.applicationContext
            val cr = appContext.contentResolver
            model.contentResolver = cr

            // The main-looper Handler makes the observer's change callbacks arrive on the main
            // thread.
            model.mediaObserver = MediaContentObserver(model, context, Handler(Looper.getMainLooper()), 0)
            cr.registerContentObserver(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                true,
                model.mediaObserver!!
            )
            cr.registerContentObserver(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                true,
                model.mediaObserver!!
            )
        }

        val allMediaStr = context.getString(R.string.all_media)
        val projection = arrayOf(
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.DATE_MODIFIED,
            MediaStore.Files.FileColumns.MEDIA_TYPE,
            MediaStore.Files.FileColumns.DURATION,
            MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME,
            MediaStore.Files.FileColumns.BUCKET_ID
        )
        val selection = MediaStore.Files.FileColumns.MEDIA_TYPE + " IN (?, ?)"
        val selectionArgs =
            arrayOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toString(), MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString())
        // Newest first, so the batches published during the loop show recent files first.
        val sortOrder = MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC"
        try {
            val cursor = context.contentResolver.query(
                MediaStore.Files.getContentUri("external"),
                projection,
                selection,
                selectionArgs,
                sortOrder
            )
            cursor?.use {
                // An empty result publishes an empty album list and ends early; the return leaves
                // loadMedia entirely.
                if (it.count == 0) {
                    model.albumsData().update(ArrayList<Any>())
                    model.loadFinished().update(true)
                    return
                }
                val dataIdx = it.getColumnIndex(MediaStore.Files.FileColumns.DATA)
                val dateModIdx = it.getColumnIndex(MediaStore.Files.FileColumns.DATE_MODIFIED)
                val mediaTypeIdx = it.getColumnIndex(MediaStore.Files.FileColumns.MEDIA_TYPE)
                val durationIdx = it.getColumnIndex(MediaStore.Files.FileColumns.DURATION)
                val bucketNameIdx = it.getColumnIndex(MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME)
                val bucketIdIdx = it.getColumnIndex(MediaStore.Files.FileColumns.BUCKET_ID)
                var count = 0

                if (!it.moveToFirst()) return@use
                do {
                    // A cancelled coroutine throws here; the catch below still marks loading
                    // finished.
                    coroutineContext.ensureActive()

                    // In a do-while, continue jumps to moveToNext, so skipped rows still advance
                    // the cursor.
                    val path = it.getString(dataIdx) ?: continue
                    val file = File(path)

                    // Files under 1000 bytes are skipped.
                    if (!file.exists() || file.length() < 1000) continue

                    val type = it.getInt(mediaTypeIdx)
                    val isVideo = type == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO

                    val dateModified = if (dateModIdx >= 0 && !it.isNull(dateModIdx)) it.getLong(dateModIdx) else 0L
                    val duration = if (isVideo && durationIdx >= 0 && !it.isNull(durationIdx)) it.getLong(durationIdx) else 0L

                    // Type code 0 marks a video and 1 an image; images keep a duration of 0.
                    val item = MediaItem2(path, if (isVideo) 0 else 1, duration, dateModified, false)

                    val bucketName = if (bucketNameIdx >= 0 && !it.isNull(bucketNameIdx))
                        it.getString(bucketNameIdx)
                    else null

                    // Without a bucket id, the hash of the parent path is used, so files in the
                    // same folder share an id.
                    val bucketId = if (bucketIdIdx >= 0 && !it.isNull(bucketIdIdx))
                        it.getLong(bucketIdIdx)
                    else
                        file.parentFile?.absolutePath?.hashCode()?.toLong() ?: 0L

                    // Falls back from the bucket name to the parent folder name, then to
                    // "Unknown".
                    val folderName = bucketName ?: file.parentFile?.name ?: "Unknown"
                    (model.mediaItems.value as MutableList<MediaItem2>).add(item)

                    // count only grows for accepted files, so the 50th, 100th and later accepted
                    // items trigger a partial publish.
                    model.addToAlbum(folderName, bucketId, path, item)
                    // Publishes partial results every 50 items.
                    if (++count % 50 == 0) model.albumsData().update(model.buildAlbums(allMediaStr))

                } while (it.moveToNext())
            }

            // Final publish covers the remainder after the last multiple of 50, or an empty list
            // when every row was skipped.
            if ((model.mediaItems.value as List<*>).isEmpty()) {
                model.albumsData().update(ArrayList<Any>())
            } else {
                model.albumsData().update(model.buildAlbums(allMediaStr))
            }

            model.loadFinished().update(true)

        } catch (e: Exception) {
            e.printStackTrace()
            model.loadFinished().update(true)
        }
    }

    /**
     * Waits 500 ms, then starts a scan on the application context only if no scan task is active,
     * so changes arriving while a scan runs do not start a second one.
     */
    private suspend fun refreshAfterDelay() {
        delay(500)
        val task = this.model.scanTask
        if (task != null && task.isActive) return
        model.startScan(context.applicationContext)
    }

}
