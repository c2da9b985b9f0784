/*
 * Pushes one frame buffer to a session, first repeatCount times spaced startTime ms apart, then
 * every 3 seconds. Every push needs the shared AirPlayPhotoStreamer.sequenceCounter to still equal
 * requestCount and canStreamPhoto to pass, so a newer request, a refused stream or a failed push
 * ends the work. After the first phase, a child coroutine completes job once a timeout taken from
 * the measured push times has passed. The finally block completes job on any exit.
 */
package app.core

import kotlin.math.max
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

suspend fun CoroutineScope.pollSession(
    job: CompletableDeferred<Unit>,
    session: AtdtClient,
    requestCount: Long,
    streamId: Long,
    repeatCount: Int,
    buffer: ByteArray,
    startTime: Long
) {
    try {

        // lastUpdate holds the previous push's duration and update the latest one, both in ms;
        // with repeatCount 0 both stay 0.
        var lastUpdate = LongRef(0)
        var update = LongRef(0)
        for (i in 0 until repeatCount) {
            delay(startTime.milliseconds)
            if (isActive && AirPlayPhotoStreamer.sequenceCounter.get() == requestCount
                && AirPlayPhotoStreamer.canStreamPhoto(streamId, session)
            ) {
                val t = System.nanoTime()
                val ok = session.pushVideo(buffer)
                if (!ok) return
                lastUpdate.value = update.value
                update.value = (System.nanoTime() - t) / 1_000_000
            } else {
                return
            }
        }

        // Example: startTime 500 with pushes of 120 then 80 ms gives max(120, 80 + 500) = 580.
        val lastDeadline = max(lastUpdate.value, update.value + startTime)
        val device = synchronized(DeviceTypeCache.sessionCapabilityCache) {
            DeviceTypeCache.sessionCapabilityCache[session]
        } ?: DeviceType.UNKNOWN
        // Roku uses the measured deadline alone; other devices are raised to at least
        // reconnectAttempts, then clamped to 0–4000 ms.
        val timeout = (
            if (device == DeviceType.ROKU) lastDeadline else max(lastDeadline, session.reconnectAttempts.toLong())
        ).coerceIn(0L, 4_000L)

        // Child of the receiver scope, so job can complete while the 3-second loop below keeps
        // running.
        launch {
            delay(timeout.milliseconds)
            job.complete(Unit)
        }

        // Keep pushing the frame every 3 seconds while the stream is still current
        while (isActive) {
            delay(3_000L.milliseconds)
            if (!isActive || AirPlayPhotoStreamer.sequenceCounter.get() != requestCount) return
            if (!AirPlayPhotoStreamer.canStreamPhoto(streamId, session)) return
            val ok = session.pushVideo(buffer)
            if (!ok) return
        }
    } finally {
        job.complete(Unit)
    }
}
