/*
 * Starts one media item through AirPlayVideoStreamer while holding the camera session mutex. This
 * means it never overlaps other code that holds that lock.
 */
package app.core

import kotlinx.coroutines.sync.withLock

class MediaFetchJob(private val kind: CaptureSource, private val itemId: Long, private val path: String) {
    suspend fun run(): FetchResult {
        val lock = CameraSessionController.sessionLock

        val streamer = AirPlayVideoStreamer

        return lock.withLock {
            streamer.startMedia(itemId, path, kind)
        }
    }
}
