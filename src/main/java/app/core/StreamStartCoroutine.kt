/*
 * Reopens the AirPlay stream for a video session through MirrorStreamController.openAudioStream
 * and, on success, launches the playback job. The whole step runs while holding
 * CameraSessionController.stateChangeQueue. Before each side effect it re-checks three things: the
 * expected session is still AirPlayVideoStreamer.activeSession, the stored token still passes
 * CameraSessionController.isCurrentSession, and the session is still both the connected device and
 * SessionManager's current session. A stale session ends the step silently, while a changed device
 * calls notifyListeners(false, true). The only wait is capped at 2000 ms, and its outcome is
 * passed on rather than aborting the step.
 */
package app.core

import android.util.Log
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.Objects
import kotlinx.coroutines.withTimeoutOrNull

/**
 * timeoutMillis is used only as the token given to isCurrentSession, not as a wait limit; the wait
 * itself uses the fixed 2000 ms below.
 */
class StreamStartCoroutine(
    private val timeoutMillis: Long,
    completion: Continuation<*>?,
    private val sessionCallback: VideoPlaybackState,
    private val sessionJob: MirrorSession2,
    private val isMirror: Boolean
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored; the step runs the same way whatever scope launches it.
     */
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        val mirror = isMirror
        val session = sessionJob
        val expectedSession = sessionCallback
        val timestamp = timeoutMillis
        val gate = CameraSessionController.stateChangeQueue
        // Paired with gate.unlock() in finally, so every return path runs both calls.
        gate.lock()
        try {
            // A session that is no longer current ends the step without notifying listeners, since
            // a newer session owns the state.
            if (AirPlayVideoStreamer.activeSession != expectedSession ||
                !CameraSessionController.isCurrentSession(timestamp)
            ) {
                return
            }
            if (AirPlayVideoStreamer.connectedDevice != session ||
                SessionManager.currentSession != session
            ) {
                AirPlayVideoStreamer.notifyListeners(false, true)
                return
            }
            // Any nonzero timestampMs ends the step here without a notification.
            if (AirPlayVideoStreamer.timestampMs != 0L) {
                return
            }
            val audioJob = AirPlayVideoStreamer.audioJob
            // timeoutSuccess is true only when the TaskLauncher block finishes within 2000 ms with
            // a non-null result. A timeout gives false but does not stop the step.
            val timeoutSuccess = withTimeoutOrNull(2000L, TaskLauncher(audioJob, null, 3) as suspend CoroutineScope.() -> Unit?) != null
            // The checks are repeated because the session state can change while the wait above is
            // suspended.
            if (AirPlayVideoStreamer.activeSession != expectedSession ||
                !CameraSessionController.isCurrentSession(timestamp)
            ) {
                Objects.toString(CameraSessionController.state)
                return
            }
            val current = CameraSessionController.state
            // Only the VIDEO capture state continues; any other state ends the step silently.
            if (current != CaptureSource.VIDEO) {
                Objects.toString(current)
                return
            }
            if (AirPlayVideoStreamer.connectedDevice != session ||
                SessionManager.currentSession != session
            ) {
                AirPlayVideoStreamer.notifyListeners(false, true)
                return
            }
            // The cast throws if audioConfig is not a StreamConfig; the finally block still
            // releases the gate.
            val audioParams = (expectedSession.audioConfig as StreamConfig).params
            val hasAudioDecoder = expectedSession.audioDecoder != null
            // The request carries the VIDEO source and whether the earlier wait succeeded.
            val resumeMode = StreamRequest(CaptureSource.VIDEO, timeoutSuccess)
            val start = MirrorStreamController.openAudioStream(
                session,
                audioParams,
                hasAudioDecoder,
                resumeMode,
                mirror
            )
            if (start.isSuccess) {
                // getOrThrow cannot throw here because isSuccess was just checked.
                val result = start.getOrThrow()
                // If the session went stale during openAudioStream, the step returns without
                // launching playback or notifying, and the opened result is not used.
                if (AirPlayVideoStreamer.activeSession == expectedSession &&
                    CameraSessionController.isCurrentSession(timestamp)
                ) {
                    if (AirPlayVideoStreamer.connectedDevice != session ||
                        SessionManager.currentSession != session
                    ) {
                        AirPlayVideoStreamer.notifyListeners(false, true)
                        return
                    }
                    // streamBusy is cleared and streamJob assigned before listeners hear (true,
                    // false), so a listener that reacts sees the new job.
                    AirPlayVideoStreamer.streamBusy.set(false)
                    AirPlayVideoStreamer.streamJob =
                        AirPlayVideoStreamer.scope.launch(
                            block = PlaybackCoroutine(session, expectedSession, result, null, 1) as suspend CoroutineScope.() -> Unit
                        )
                    AirPlayVideoStreamer.notifyListeners(true, false)
                }
                return
            }
            // The failure path logs under a fixed tag and then tells listeners (false, true), the
            // same signal used for a device change.
            Log.e(
                "SampleApV3Video",
                "kh\u00F4ng m\u1EDF l\u1EA1i \u0111\u01B0\u1EE3c lu\u1ED3ng AirPlay \u0111\u1EC3 ph\u00E1t ti\u1EBFp"
            )
            AirPlayVideoStreamer.notifyListeners(false, true)
        } finally {
            gate.unlock()
        }
    }
}
