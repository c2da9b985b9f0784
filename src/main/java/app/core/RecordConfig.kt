package app.core

import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.withTimeoutOrNull

/**
 * The frame gate of the mirroring preview: whether video frames are produced (videoEnabled) and
 * at what rate, the tick loop that repeats frames while the screen is still (running, job, the
 * slower minRate it falls back to, a reset request, and quiet while real frames flow), the start
 * delay, whether the stream goes to AirPlay, and a frame dropped on the way (pendingDrop).
 */
class RecordConfig {
    @JvmField var videoEnabled = false
    @JvmField var frameRate = 30
    @JvmField var minRate = 0
    @JvmField var delay = 0
    @JvmField var airPlay = false
    @Volatile @JvmField var running = false
    @Volatile @JvmField var job: Job? = null
    @Volatile @JvmField var resetPending = false
    @Volatile @JvmField var quiet = false
    @Volatile @JvmField var pendingDrop = false

    private val signals = Channel<Unit>(Channel.CONFLATED)

    /** The tick rate; at least 1 per second. */
    val rate: Int get() = frameRate.coerceAtLeast(1)

    /** A new frame is there: a waiting tick loop goes on at once. */
    fun signal() {
        signals.trySend(Unit)
    }

    /** Waits up to timeoutMs for a frame signal; false when none came. */
    suspend fun waitForSignal(timeoutMs: Long, baseIntervalMs: Long): Boolean =
        withTimeoutOrNull(timeoutMs.coerceAtLeast(baseIntervalMs)) { signals.receive(); true } ?: false
}
