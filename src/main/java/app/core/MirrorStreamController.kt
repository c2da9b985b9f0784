/*
 * Keeps a mirroring session's audio stream alive by writing silence until real sound claims it,
 * and decides whether opening audio can reuse the current stream or must restart it. A generation
 * counter and a claim token, both changed only under one lock, mark who owns the stream: a silence
 * coroutine writes only while its generation is current and no token is held. acquireStreamToken
 * and resetStreamGeneration take the pending silence job out under the lock, then cancel and await
 * it outside the lock. releaseClaim and onStreamStarted restart the silence holder through
 * startKeepAlive.
 */
package app.core

import android.util.Log
import gardario.Gardario
import java.util.WeakHashMap
import kotlin.coroutines.coroutineContext
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

internal object MirrorStreamController {
    /**
     * Bumped only under lock. Each bump invalidates silence jobs and tokens tied to older values,
     * because they compare against it.
     */
    @Volatile
    var generation: Long = 0L
    /**
     * Zero means no real audio owns the stream and silence may be written. Any other value is the
     * token from acquireStreamToken.
     */
    @Volatile
    var claimedToken: Long = 0L
    /**
     * Read and incremented only under lock, so the first token is 1 and a granted token is never
     * 0.
     */
    private var claimCounter: Long = 0L
    /**
     * Together with pendingSessionId, names the session and generation the current pendingJob
     * serves. They are reset to null and -1 whenever the job is taken away.
     */
    var activeSession: MirrorSession2? = null
    var pendingSessionId: Long = -1
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val lock = Any()
    private var pendingJob: Job? = null
    /**
     * Keyed by session identity. Entries go away once a session is no longer referenced elsewhere.
     */
    private val sessionCapabilityCache = WeakHashMap<MirrorSession2, TvBrand>()
    // Zeroed audio chunk written while no real audio holds the stream.
    private val silenceBuffer = ByteArray(2816)
    private val writeGate = NativeWriteGate(13)
    /**
     * Checks run in order and the first failure returns its reason string. Null means the caller
     * may still write silence for this generation and session.
     */
    fun checkStreamEligibility(gen: Long, session: MirrorSession2): String? {
        val source = CameraSessionController.state
        if (source != CaptureSource.PHOTO && source != CaptureSource.VIDEO) {
            return "ch\u1ee7 lu\u1ed3ng l\u00e0 " + CameraSessionController.state
        } else if (gen != generation) {
            return "phi\u00ean \u0111\u00e3 sang th\u1ebf h\u1ec7 kh\u00e1c"
        } else if (claimedToken != 0L) {
            return "ti\u1ebfng th\u1eadt \u0111\u00e3 gi\u00e0nh l\u01b0\u1ee3t"
        } else if (SessionManager.currentSession !== session) {
            return "session \u0111\u00e3 b\u1ecb thay"
        } else if (session.getState() != CastState.MIRRORING) {
            return "phi\u00ean kh\u00f4ng c\u00f2n MIRRORING"
        } else if (!session.started) {
            return "phi\u00ean kh\u00f4ng khai ti\u1ebfng"
        } else {
            return null
        }
    }
    /**
     * Paces writes against wall-clock time. With 2816-byte chunks at 176400 bytes per second, each
     * chunk is about 16ms. After 10 chunks (28160 bytes, 159ms of audio) at 50ms elapsed, the
     * stream is 109ms ahead, so the loop sleeps 77ms.
     */
    suspend fun awaitSilentStream(session: MirrorSession2, gen: Long) {
        val bytesPerSecond = 176400L
        val startNanos = System.nanoTime()
        var sentBytes = 0L
        var deadlineSince = 0L
        while (coroutineContext.isActive) {
            // Take this gate first to stop writing for a stream that is no longer ours.
            val skip = checkStreamEligibility(gen, session)
            if (skip != null) {
                return
            }
            val nowMs = (System.nanoTime() - startNanos) / 1_000_000L
            val aheadMs = (sentBytes * 1000L / bytesPerSecond) - nowMs
            // At least 80ms ahead: sleep until about 32ms of buffered lead remains, then recheck
            // eligibility before writing.
            if (aheadMs >= 80L) {
                delay((aheadMs - 32L).milliseconds)
                continue
            }
            // Guarded write of one silence chunk.
            val pushed = writeGate.runGuarded(
                { checkStreamEligibility(gen, session) == null },
                { session.pushAudio(silenceBuffer) }
            )
            sentBytes += silenceBuffer.size
            if (pushed) {
                deadlineSince = 0L
                continue
            }
            // Write rejected: give up after 3s of continuous backpressure.
            val nowLoop = System.currentTimeMillis()
            // deadlineSince marks the first of a run of rejected writes. A successful write resets
            // it to 0.
            if (deadlineSince == 0L) deadlineSince = nowLoop
            if (nowLoop - deadlineSince >= 3_000L) {
                session.getStreamError()
                return
            }
            delay(20L.milliseconds)
        }
    }
    /**
     * A zero token is never active. Every other condition must hold at the same moment, including
     * the capture source being VIDEO.
     */
    fun isActiveVideoSession(token: Long, gen: Long, session: MirrorSession2): Boolean {
        return token != 0L && claimedToken == token &&
            generation == gen && SessionManager.currentSession === session &&
            CameraSessionController.state == CaptureSource.VIDEO
    }
    fun releaseClaim(token: Long, session: MirrorSession2, gen: Long, why: String) {
        if (token == 0L) return
        synchronized(lock) {
            // Only the current holder may release. A stale token from before a newer claim or a
            // generation reset is ignored.
            if (claimedToken != token) return
            claimedToken = 0
        }
        // Outside the lock. startKeepAlive takes the lock itself and does nothing if the
        // generation has moved on or someone claimed again meanwhile.
        startKeepAlive(session, gen, why)
    }
    /** A stream has delivered its first frame: its audio is kept alive with silence until real sound claims it. */
    fun onStreamStarted(session: MirrorSession2, stream: OpenResult, label: String) {
        // If stream.generation is no longer current, startKeepAlive returns without launching.
        startKeepAlive(session, stream.generation, label)
    }
    fun startKeepAlive(session: MirrorSession2, gen: Long, why: String) {
        val source = CameraSessionController.state
        if (source != CaptureSource.PHOTO && source != CaptureSource.VIDEO) {
            return
        }
        synchronized(lock) {
            // A held claim or a stale generation means silence must not compete with real audio.
            if (gen != generation || claimedToken != 0L) return
            // A live job already serving this same session and generation is kept, so repeated
            // calls never start two silence writers. Otherwise the old job is cancelled and
            // replaced.
            if (pendingJob?.isActive != true ||
                activeSession !== session || pendingSessionId != gen
            ) {
                pendingJob?.cancel()
                activeSession = session
                pendingSessionId = gen
                pendingJob = scope.launch {
                    awaitSilentStream(session, gen) }
            }
        }
    }
    suspend fun acquireStreamToken(gen: Long, canClaim: () -> Boolean): Long { // 0 when the generation moved on or the claim is refused
        val token: Long
        val previous: Job?
        synchronized(lock) {
            if (gen != generation) return 0
            // canClaim runs while the lock is held, so its check and the token grant cannot be
            // split by another caller.
            if (!canClaim()) return 0
            claimedToken = ++claimCounter
            token = claimCounter
            previous = pendingJob
            pendingJob = null
            activeSession = null
            pendingSessionId = -1
        }
        // Awaiting suspends, so it happens after the synchronized block. Kotlin does not allow
        // suspension inside one. On a 500ms timeout the method logs and still returns the token.
        if (!awaitJobStopped(previous)) // Let the silence holder stop in time; if it doesn't, go on anyway
        Log.w(
            "EcoApV3Stream",
            "ng\u01b0\u1eddi gi\u1eef im l\u1eb7ng ch\u01b0a d\u1eebng sau 500ms \u2014 ti\u1ebfng th\u1eadt v\u1eabn \u0111i ti\u1ebfp"
        )
        return token
    }
    suspend fun openAudioStream(
        session: MirrorSession2,
        content: AudioContent,
        soundFecAllowed: Boolean,
        request: StreamRequest,
        forceReopen: Boolean
    ): kotlin.Result<OpenResult> {
        // Device type is cached per session; UNKNOWN counts as missing and is never stored.
        val reconnectPolicy = session.reconnectPolicy
        // The lookup is synchronized because WeakHashMap is not thread-safe.
        var deviceType = synchronized(sessionCapabilityCache) { sessionCapabilityCache[session] }
            ?.takeIf { it != TvBrand.UNKNOWN }
        if (deviceType == null) {
            // Detection runs outside the lock. Afterwards, a known value another caller stored in
            // the meantime wins over this result.
            var detected = DeviceTypeDetector.detectBrand(session.device.address)
            synchronized(sessionCapabilityCache) {
                val cached = sessionCapabilityCache[session]
                if (cached != null && cached != TvBrand.UNKNOWN) detected = cached
                if (detected != TvBrand.UNKNOWN) sessionCapabilityCache[session] = detected
            }
            deviceType = detected
        }
        val profile = ConnectionProfile.resolve(reconnectPolicy, true, deviceType, false)
        val profileRobust = profile.robust
        // SILENCE never uses FEC, MUSIC always does, and SOUND does only when both the caller and
        // the profile allow it.
        val robust = when (content) {
            AudioContent.SILENCE -> false
            AudioContent.SOUND -> soundFecAllowed && profileRobust
            AudioContent.MUSIC -> true
        }
        val label = buildString {
            append(profile.label)
            // The label notes MUSIC forcing FEC on a non-robust profile, or FEC dropped from a
            // robust profile.
            if (content == AudioContent.MUSIC && !profileRobust) append(", FEC b\u1eadt cho nh\u1ea1c")
            else if (!robust && profileRobust) append(", FEC t\u1eaft v\u00ec ch\u1ec9 c\u00f3 ti\u1ebfng im l\u1eb7ng")
        }
        val plan = AudioPlan(profile.latencyMs, label, robust, content == AudioContent.MUSIC)
        val isMirroring = session.getState() == CastState.MIRRORING
        val mediaSource = request.source == CaptureSource.PHOTO ||
            request.source == CaptureSource.VIDEO
        val audioOn = session.started
        val reconnects = session.reconnectAttempts
        val goError = if (isMirroring) session.getStreamError() else ""
        val feedbackOk = if (isMirroring) session.getFeedbackOk() else 0L
        val feedbackSilentMs = if (isMirroring) session.getFeedbackSilentMs() else -1L
        // The first matching case wins. For example, mirroring with no forced reopen, an empty
        // error, feedbackOk 5 and 7000ms of silence gives REOPEN_RECEIVER_SILENT, before the
        // media-source and audio checks.
        val decision = when {
            // Forced audio switch — always cut the old stream, never reuse it.
            forceReopen && isMirroring -> OpenDecision.REOPEN_FORCED
            !isMirroring -> OpenDecision.OPEN
            goError.isNotEmpty() -> OpenDecision.REOPEN_STREAM_ERROR
            // Receiver had acknowledged feedback but has been silent for over 6s.
            feedbackOk > 0L && feedbackSilentMs > 6000L -> OpenDecision.REOPEN_RECEIVER_SILENT
            !mediaSource -> OpenDecision.REOPEN_NOT_MEDIA
            !audioOn -> OpenDecision.REOPEN_NO_AUDIO
            reconnects < profile.latencyMs -> OpenDecision.REOPEN_LATENCY
            // Already mirroring with no source/feedback issue and enough latency — reuse the existing stream.
            else -> OpenDecision.REUSE
        }
        // Reuse keeps the current generation, so an existing silence holder stays valid, and only
        // the Gardario audio settings are reapplied.
        if (decision == OpenDecision.REUSE) {
            if (!request.oldRecorderStopped) {
                Log.w(
                    "EcoApV3Stream",
                    "d\u00f9ng l\u1ea1i phi\u00ean cho $content" +
                        " d\u00f9 ng\u01b0\u1eddi ghi c\u0169 ch\u01b0a d\u1eebng h\u1eb3n (\u0111\u01b0\u1eddng truy\u1ec1n ch\u1eadm)"
                )
            }
            Gardario.setLatencyMs(session.reconnectAttempts.toLong(), session.reconnectAttempts.toLong())
            Gardario.setAudioRobust(robust)
            runCatching { Gardario.setAudioPacing(plan.pacing) }
            runCatching { Gardario.setAudioMuted(false) }
            runCatching { Gardario.setAudioSyncAnchorSmooth(true) }
            runCatching { Gardario.setLagExtraMs(100L) }
            runCatching { Gardario.setAudioDSCP(true) }
            // The true flag and the current generation mark this as a reused stream.
            return kotlin.Result.success(OpenResult(true, generation, decision))
        }
        if (decision.needsStop) {
            Log.w(
                "EcoApV3Stream",
                "d\u1ef1ng l\u1ea1i phi\u00ean cho $content: ${decision.reason}" +
                    " \u2014 ch\u1ee7 c\u0169=${request.source}, ti\u1ebfng=$audioOn, \u0111\u1ed9 tr\u1ec5 $reconnects" +
                    "\u2192${plan.latencyMs}ms, feedback ok=$feedbackOk" +
                    " im=${feedbackSilentMs}ms, ng\u01b0\u1eddi ghi c\u0169 d\u1eebng=" +
                    "${request.oldRecorderStopped}, goError=\"$goError\""
            )
        }
        val reopenReason = "${decision.reason} ($content)"
        // The generation is bumped before stopMirror, so any silence job for the old stream stops
        // passing checkStreamEligibility and is awaited before the restart.
        val newGeneration = resetStreamGeneration(reopenReason)
        if (decision.needsStop) session.stopMirror()
        Gardario.setLatencyMs(plan.latencyMs.toLong(), plan.latencyMs.toLong())
        Gardario.setAudioRobust(plan.robust)
        runCatching { Gardario.setAudioPacing(plan.pacing) }
        runCatching { Gardario.setAudioMuted(false) }
        runCatching { Gardario.setAudioSyncAnchorSmooth(true) }
        runCatching { Gardario.setLagExtraMs(100L) }
        runCatching { Gardario.setAudioDSCP(true) }
        val result = session.startMirroring(
            30, 8000,
            true, plan.latencyMs, null, null
        )
        result.exceptionOrNull()?.let { Log.e("EcoApV3Stream", "startMirror cho $content th\u1ea5t b\u1ea1i", it) }
        // A failure from startMirroring passes through unchanged after being logged. A success
        // becomes an OpenResult carrying the new generation.
        return result.map { OpenResult(false, newGeneration, decision) }
    }
    suspend fun resetStreamGeneration(reason: String): Long {
        val newGeneration: Long
        val previous: Job?
        synchronized(lock) {
            generation += 1L
            claimedToken = 0L
            newGeneration = generation
            previous = pendingJob
            pendingJob = null
            activeSession = null
            pendingSessionId = -1
        }
        if (!awaitJobStopped(previous)) {
            Log.w("EcoApV3Stream", "ng\u01b0\u1eddi gi\u1eef im l\u1eb7ng ch\u01b0a d\u1eebng sau 500ms ($reason)")
        }
        return newGeneration
    }
    /** Cancels the previous silence job and waits for it to finish (max 500ms). Returns true if it finished in time, false on timeout. */
    suspend fun awaitJobStopped(job: Job?): Boolean {
        job ?: return true
        job.cancel()
        // withTimeoutOrNull yields null on timeout, so the comparison with true turns a timeout
        // into false.
        return withTimeoutOrNull(500L) {
            job.join()
            true
        } == true
    }
}
