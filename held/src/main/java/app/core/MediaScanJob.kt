package app.core

/**
 * Refreshes the active capture source under the session lock, only for a newer session.
 */
class MediaScanJob(
    val targetSession: Long,
    val targetSource: CaptureSource?,
    completion: Continuation<*>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any> {
    var heldLock: SessionLock? = null
    var savedSource: CaptureSource? = null
    var savedSession: Long = 0L
    var label = 0

    override fun create(value: Any?, completion: Continuation<*>?): Continuation<Unit> {
        return MediaScanJob(targetSession, targetSource, completion)
    }

    override fun invoke(p1: Any?, p2: Any?): Any {
        return (create(p1, p2 as Continuation<*>?) as MediaScanJob).invokeSuspend(Unit)
    }

    override fun invokeSuspend(obj: Any?): Any {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val sessionLock: SessionLock
        val currentSession: Long
        val source: CaptureSource?
        val i = label
        if (i != 0) {
            if (i != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            currentSession = savedSession
            source = savedSource
            val saved = heldLock
            ErrorLog.throwOnFailure(obj)
            sessionLock = saved!!
        } else {
            ErrorLog.throwOnFailure(obj)
            sessionLock = CameraSessionController.sessionLock
            currentSession = targetSession
            source = targetSource
            // Lock, source and session are stored in fields before suspending. A resume restores
            // them from there, because locals do not survive the suspension.
            heldLock = sessionLock
            savedSource = source
            savedSession = currentSession
            label = 1
            if (sessionLock.lock(this) === suspended) {
                return suspended
            }
        }
        // The lock is held from here on. The finally block releases it even if refresh throws.
        try {
            // Only a target session newer than the current one triggers work. An equal or older id
            // does nothing.
            if (CameraSessionController.currentSessionId < currentSession) {
                val forWrite = CameraSessionController.pendingState
                val activeSource = CameraSessionController.currentSource
                val isMediaSource =
                    activeSource == CaptureSource.PHOTO || activeSource == CaptureSource.VIDEO
                // A null source matches any photo or video source. A non-null source must equal
                // the active one.
                if (isMediaSource && (source == null || source == activeSource)) {
                    CameraSessionController.refresh(activeSource)
                }
            }
        } finally {
            sessionLock.unlock(null)
        }
        return Unit
    }
}
