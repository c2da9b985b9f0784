/*
 * Reads decoded frames from a BillingConnection built over the channel and sends each frame's data
 * through connection.sendVideoFrame. The loop stops once the coroutine, the session identities or
 * the capture state no longer match. Each send's duration is added to the shared elapsedMs
 * counter. Each success increments silentCount and checkCount. A failed send ends the loop, and
 * silentFlag is set only for a mirroring failure early in the session. The channel is closed once
 * the loop ends normally or by break.
 */
package app.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

class SilentVideoWatcher(private val channel: Holder3, private val session: CastMiracastBinding, private val connection: MirrorSession2, private val elapsedMs: AtomicLong, private val isMirroring: Boolean, private val startTime: Long, private val silentFlag: AtomicBoolean, private val silentCount: AtomicLong, private val deviceId: Long, private val checkCount: AtomicLong) {

    suspend fun run(scope: CoroutineScope) {
        val loader = BillingConnection(channel)
        val statusText = "hàng đợi đóng"
        while (loader.hasNext()) {
            val frame = loader.next() as DecodedFrame
            // The === checks compare against the currently active session and connection objects,
            // so a session started elsewhere stops this loop at its next frame.
            if (scope.isActive && AirPlayVideoStreamer.activeSession === session && SessionManager.currentSession === connection && CameraSessionController.state == CaptureSource.VIDEO) {
                val encodeStart = System.currentTimeMillis()
                val ok = connection.sendVideoFrame(frame.data)
                val encodeMs = System.currentTimeMillis() - encodeStart
                elapsedMs.addAndGet(encodeMs)
                if (ok) {
                    val sc = silentCount.incrementAndGet()
                    // Keep-alive starts only on the first successful frame, when the counter goes
                    // from 0 to 1, and only when the session has no audio source.
                    if (sc == 1L && session.audioSource == null) {
                        MirrorStreamController.startKeepAlive(
                            connection,
                            deviceId,
                            "video không tiếng"
                        )
                    }
                    checkCount.incrementAndGet()
                } else {
                    connection.getStreamError()
                    // The flag is raised only while the connection is still in MIRRORING and
                    // within 8000 ms of startTime.
                    if (isMirroring && connection.getState() == CastState.MIRRORING && System.currentTimeMillis() - startTime <= 8000L) {
                        silentFlag.set(true)
                    }
                    break
                }
            } else {
                CameraSessionController.state.toString()
                break
            }
        }
        channel.close(null)
        silentCount.get()
    }
}
