package app.core

import java.util.concurrent.atomic.AtomicLong

/**
 * Which capture holds the AirPlay stream now (the screen, a video or a photo). A new holder takes
 * the stream with setState and learns who held it before.
 */
object CameraSessionController {
    @Volatile
    @JvmField
    var state: CaptureSource? = null

    /** Numbers the requests that run against the stream, so a later one always has a larger id. */
    @JvmField
    val sessionCounter = AtomicLong()

    @JvmStatic
    fun setState(source: CaptureSource): StreamRequest = synchronized(this) {
        val previous = state
        state = source
        StreamRequest(previous, previous == null)
    }
}
