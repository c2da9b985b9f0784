/*
 * Either scans the device's external audio through MediaStore or, after a half-second delay,
 * starts the library's scan when none is active. The scan clears the library's collections, posts
 * false to the lazy state, registers a content observer once, then walks rows newest-first. Each
 * kept file becomes a PlaylistItem added to the flat list and to a folder group, and grouped
 * results are posted periodically and at the end before the lazy state returns to true.
 */
package app.core

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import com.obrinex.screenmirroring.casttotv.miracast.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import java.io.File
import java.util.ArrayList
import kotlin.coroutines.coroutineContext

/**
 * Implements the suspend function type so an instance can be launched directly as a coroutine
 * block, and caseId 0 selects the scan.
 */
class MusicLoadTask(
    private val library: MediaFolderViewModel,
    private val context: Context,
    private val caseId: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        when (caseId) {
            0 -> loadMusic()
            else -> {
                // Debounce before restarting the scan if it is no longer running
                delay(500L)
                val appContext = context.applicationContext
                // The check isActive != true also covers a null scanJob, so a scan starts when
                // none exists or the last one has ended.
                if (library.scanJob?.isActive != true) {
                    library.startScan(appContext)
                }
            }
        }
    }

    private suspend fun loadMusic() {
        library.folders.clear()
        library.unassignedFiles.clear()
        library.getLazyState().postValue(false)
        // The observer is built only while none is stored, so repeated loads reuse it instead of
        // registering another.
        if (library.contentObserver == null) {
            val appContext = context.applicationContext
            library.contentResolver = appContext.contentResolver
            val listener = Handler(Looper.getMainLooper())
            val mediaContentObserver = MediaContentObserver(library, context, listener,1)
            library.contentObserver = mediaContentObserver
            library.contentResolver?.registerContentObserver(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, true, mediaContentObserver)
        }
        val unknown = context.getString(R.string.all_music)
        val projection = arrayOf(
            MediaStore.Audio.Media.DATA,
            MediaStore.Audio.Media.DURATION,
            MediaStore.Audio.Media.ARTIST,
            MediaStore.Audio.Media.DATE_MODIFIED,
            MediaStore.Audio.Media.BUCKET_DISPLAY_NAME,
            "bucket_id"
        )
        try {
            val cursor = context.contentResolver.query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                projection,
                null,
                null,
                MediaStore.Audio.Media.DATE_MODIFIED + " DESC"
            )
            if (cursor == null) {
                library.mutableState.postValue(ArrayList<MusicFolderItem>())
                library.getLazyState().postValue(true)
                return
            }
            cursor.use { c ->
                val columnPath    = c.getColumnIndex(MediaStore.Audio.Media.DATA)
                val columnTime    = c.getColumnIndex(MediaStore.Audio.Media.DURATION)
                val columnArtist  = c.getColumnIndex(MediaStore.Audio.Media.ARTIST)
                val dataFolder    = c.getColumnIndex(MediaStore.Audio.Media.BUCKET_DISPLAY_NAME)
                val bucketId      = c.getColumnIndex("bucket_id")
                // The do-while needs a current row, so an empty cursor skips to the empty-list
                // post below.
                if (c.count != 0 && c.moveToFirst()) {
                    var n = 0
                    do {
                        // Checked on each row so that cancellation stops a long scan early.
                        coroutineContext.ensureActive()
                        // A continue inside a do-while jumps to the moveToNext condition, so
                        // skipped rows still advance the cursor.
                        val filePath = c.getString(columnPath) ?: continue
                        val file     = File(filePath)
                        // A 900-byte file is dropped here, as are paths no longer on disk.
                        if (!file.exists() || file.length() < 1024L) continue

                        // A null or non-numeric duration becomes 0.
                        val time: Long = c.getString(columnTime)?.toLongOrNull() ?: 0
                        val song = PlaylistItem(
                            filePath,
                            c.getString(columnArtist) ?: context.getString(R.string.unknown),
                            time,
                            false
                        )

                        val folderName: String? = if (dataFolder >= 0 && !c.isNull(dataFolder))
                            c.getString(dataFolder) else null

                        // Without a bucket id, group by the hash of the parent folder's path
                        val bid: Long = if (bucketId >= 0 && !c.isNull(bucketId)) {
                            c.getLong(bucketId)
                        } else {
                            (file.parentFile?.absolutePath?.hashCode()?.toLong()) ?: 0L
                        }

                        // Falls back from the bucket display name to the parent directory name,
                        // then to Unknown.
                        val effName = folderName ?: file.parentFile?.name ?: "Unknown"

                        library.unassignedFiles.add(song)
                        library.addToGroup(effName, bid, filePath, song)

                        // Publish partial results every 50 songs
                        if (++n % 50 == 0) {
                            // Here n counts only kept songs, so with 120 kept, partial lists go
                            // out at 50 and 100 and the final post follows the loop.
                            library.mutableState.postValue(library.buildGroups(unknown))
                        }

                    } while (c.moveToNext())
                    // An empty flat list means every row was skipped, so buildGroups is not
                    // called.
                    library.mutableState.postValue(if (library.unassignedFiles.isEmpty()) {
                        ArrayList<MusicFolderItem>()
                    } else {
                        library.buildGroups(unknown)
                    })
                    library.getLazyState().postValue(true)
                    // Leaving the lambda skips the empty-result posts below, and use still closes
                    // the cursor.
                    return@use
                }
                library.mutableState.postValue(ArrayList<MusicFolderItem>())
                library.getLazyState().postValue(true)
            }
        } catch (e: CancellationException) {
            // Rethrown before the generic catch so that cancellation propagates, and this run then
            // posts no true to the lazy state.
            throw e
        } catch (e: Exception) {
            // Other failures post no result list, so observers keep whatever was last posted.
            e.printStackTrace()
            library.getLazyState().postValue(true)
        }
    }
}
