/*
 * Refreshes the camera controller's active source under the controller's shared session lock. This
 * happens only when the job's session id is newer than the current one and the active source is
 * photo or video. When the job names a source, it must also equal the active one. In every other
 * case the job releases the lock without changing anything.
 */
package app.core

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class MediaScanJob(
    val targetSession: Long,
    val targetSource: CaptureSource?,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val sessionLock = CameraSessionController.sessionLock
        val currentSession = targetSession
        val source = targetSource
        sessionLock.lock()
        try {
            // A strict comparison. With current id 5, a target of 6 proceeds, while a target of 5
            // or lower does nothing.
            if (CameraSessionController.currentSessionId < currentSession) {
                val forWrite = CameraSessionController.pendingState
                val activeSource = CameraSessionController.currentSource
                val isMediaSource =
                    activeSource == CaptureSource.PHOTO || activeSource == CaptureSource.VIDEO
                // A null source accepts either media source. A VIDEO request while PHOTO is active
                // is skipped.
                if (isMediaSource && (source == null || source == activeSource)) {
                    CameraSessionController.refresh(activeSource)
                }
            }
        } finally {
            // Released in finally, so the lock is freed even if refresh throws or the coroutine is
            // cancelled.
            sessionLock.unlock(null)
        }
    }
}
