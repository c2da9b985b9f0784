package app.core

import kotlinx.coroutines.sync.withLock

class MediaFetchJob(private val kind: MediaKind, private val itemId: Long, private val path: String) {
    suspend fun run(): MediaResult {
        val lock = CameraSessionController.mutex

        val streamer = AirPlayVideoStreamer

        // Calls to startMedia are serialized by the shared mutex. Callers wait while another holds
        // it.
        return lock.withLock {
            streamer.startMedia(itemId, path, kind)
        }
    }
}
