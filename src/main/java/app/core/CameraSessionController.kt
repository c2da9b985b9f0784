package app.core

import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.sync.Mutex

/**
 * Which capture holds the AirPlay stream now (the screen, a video or a photo). A new holder takes
 * the stream with setState and learns who held it before. Each request against the stream gets a
 * number from sessionCounter; only the latest is current, and currentSessionId is the request
 * whose source was last (re)announced.
 */
object CameraSessionController {
    @Volatile
    @JvmField
    var state: CaptureSource? = null

    /** Numbers the requests that run against the stream, so a later one always has a larger id. */
    @JvmField
    val sessionCounter = AtomicLong()

    @Volatile
    @JvmField
    var currentSessionId = 0L

    /** A state change waiting to be written (none is kept between requests). */
    @Volatile
    @JvmField
    var pendingState: Any? = null

    /** The request that last opened the photo stream. */
    @Volatile
    @JvmField
    var lastSessionId = 0L

    /** One photo is prepared and pushed at a time. */
    @JvmField
    val photoMutex = Mutex()

    /** Run when the stream leaves the photo holder, so the photo's hold loop stops. */
    @Volatile
    @JvmField
    var photoStopHook: (() -> Unit)? = null

    @JvmField
    val lock = Any()

    /** Held while a request refreshes the stream's holder. */
    @JvmField
    val sessionLock = Mutex()

    /** Held while a stream start checks and changes the holder. */
    @JvmField
    val stateChangeQueue = Mutex()

    @JvmField
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    val currentSource: CaptureSource? get() = state

    @JvmStatic
    fun setState(source: CaptureSource): StreamRequest = synchronized(this) {
        val previous = state
        state = source
        if (previous == CaptureSource.PHOTO && source != CaptureSource.PHOTO) {
            photoStopHook?.invoke()
        }
        StreamRequest(previous, previous == null)
    }

    /** The holder lets go of the stream: only when source still holds it is the holder cleared. */
    @JvmStatic
    fun release(source: CaptureSource) = synchronized(this) {
        if (state != source) return@synchronized
        state = null
        if (source == CaptureSource.PHOTO) photoStopHook?.invoke()
    }

    /** The request is still the latest one. */
    @JvmStatic
    fun isCurrentSession(requestId: Long): Boolean = requestId == sessionCounter.get()

    /** The latest request announces source again as the stream's holder. */
    @JvmStatic
    fun refresh(source: CaptureSource?) {
        currentSessionId = sessionCounter.get()
        if (source != null) setState(source)
    }
}
