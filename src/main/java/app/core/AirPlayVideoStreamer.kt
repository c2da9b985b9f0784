package app.core

import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.util.Log
import com.connectsdk.service.capability.MediaControl
import com.obrinex.screenmirroring.casttotv.miracast.R
import com.obrinex.screenmirroring.casttotv.miracast.direct.direct_v3.video.EcoApV3UnsupportedMedia
import java.nio.ByteBuffer
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Casts a phone video file to the connected AirPlay receiver over the running AirPlay session:
 * the file's H.264 access units go out as they are (SPS/PPS in front of each key frame) and its
 * audio as 44100 Hz stereo PCM, both paced by the playback clock.
 */
object AirPlayVideoStreamer {

    // ===================== STATE READ BY THE PLAYER SCREEN =====================

    @JvmField
    val durationUs = AtomicLong(0)

    @JvmField
    val durationMs = AtomicLong(0)

    /** True while the stream does not advance: paused, or waiting for a restart after a seek. */
    @JvmField
    val streamBusy = AtomicBoolean(false)

    /** A playback job is on the stream (cleared at the end of the file and on stop). */
    @Volatile
    @JvmField
    var streamActive = false

    @Volatile
    @JvmField
    var activeSession: VideoPlaybackState? = null

    @Volatile
    @JvmField
    var connectedDevice: MirrorSession2? = null

    /** Non-zero (the start time) while loadVideo is opening a stream; a seek then starts none. */
    @Volatile
    @JvmField
    var timestampMs = 0L

    @Volatile
    @JvmField
    var audioJob: Job? = null

    @Volatile
    @JvmField
    var streamJob: Job? = null

    /** Set by loadVideo when the video plays without its audio (the user is told why). */
    @Volatile
    @JvmField
    var audioError: ErrorInfo? = null

    /** Play-state subscriptions of MediaControlImpl that notifyListeners reaches. */
    @JvmField
    val subscriptions = CopyOnWriteArraySet<PlayStateSubscription>()

    /** A job that fails is logged here instead of ending the app. */
    @JvmField
    val scope = CoroutineScope(
        Dispatchers.IO + SupervisorJob() + CoroutineExceptionHandler { _, e -> Log.e(TAG, "video AirPlay lỗi", e) }
    )

    // Playback clock: media position at the anchor, and the anchor time (0 while stopped).
    private val clockLock = Any()
    private var clockUs = 0L
    private var anchorNanos = 0L

    private const val TAG = "EcoApV3Video"

    // ===================== PLAYBACK CLOCK =====================

    @JvmStatic
    fun isRunning(): Boolean = streamActive && activeSession != null

    @JvmStatic
    fun isPlaying(): Boolean = isRunning() && !streamBusy.get()

    /**
     * Media position now, in microseconds. Each call also re-anchors the clock on the play state,
     * so calling it right after streamBusy changes stops or starts the clock at that moment.
     */
    fun currentUs(): Long = synchronized(clockLock) {
        val now = System.nanoTime()
        if (anchorNanos != 0L) clockUs += (now - anchorNanos) / 1000L
        anchorNanos = if (isPlaying()) now else 0L
        clockUs
    }

    @JvmStatic
    fun getElapsedSeconds(): Long = currentUs() / 1_000_000L

    /** Seek: moves the clock to seconds and stops the running jobs; a stream restart plays on. */
    @JvmStatic
    fun updatePosition(seconds: Long) {
        streamBusy.set(true)
        synchronized(clockLock) {
            clockUs = seconds.coerceAtLeast(0L) * 1_000_000L
            anchorNanos = 0L
        }
        streamJob?.cancel()
        audioJob?.cancel()
    }

    @JvmStatic
    fun notifyListeners(playing: Boolean, failed: Boolean) {
        val status = when {
            playing -> MediaControl.PlayStateStatus.Playing
            failed || !isRunning() -> MediaControl.PlayStateStatus.Finished
            else -> MediaControl.PlayStateStatus.Paused
        }
        for (subscription in subscriptions) {
            val listeners = synchronized(subscription.listeners) { subscription.listeners.toList() }
            for (listener in listeners) {
                MediaControlImpl.mainHandler.post { listener.onSuccess(status) }
            }
        }
    }

    // ===================== PRIVATE HELPERS =====================

    /** The same gate as the photo streamer: this request, this connection, VIDEO state. */
    fun canStream(session: MirrorSession2, state: VideoPlaybackState): Boolean =
        CameraSessionController.isCurrentSession(state.requestId) &&
                activeSession === state &&
                SessionManager.currentSession === session &&
                CameraSessionController.state == CaptureSource.VIDEO

    fun failure(reason: String, resId: Int): FetchFailure = FetchFailure(reason, ErrorInfo(resId))

    /** Opens the file: the H.264 track for the picture, and a decoder for the first audio track. */
    fun openMedia(requestId: Long, path: String): VideoPlaybackState {
        val extractor = MediaExtractor()
        var ok = false
        try {
            try {
                extractor.setDataSource(path)
            } catch (t: Throwable) {
                throw EcoApV3UnsupportedMedia(
                    "không mở được video: ${t.message}",
                    ErrorInfo(listOf("video"), R.string.airplay_error_codec_unsupported)
                )
            }
            var videoTrack = -1
            var audioTrack = -1
            for (i in 0 until extractor.trackCount) {
                val mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME) ?: continue
                if (videoTrack < 0 && mime.startsWith("video/")) videoTrack = i
                if (audioTrack < 0 && mime.startsWith("audio/")) audioTrack = i
            }
            if (videoTrack < 0) {
                throw EcoApV3UnsupportedMedia(
                    "không có track video",
                    ErrorInfo(listOf("video"), R.string.airplay_error_codec_unsupported)
                )
            }
            val format = extractor.getTrackFormat(videoTrack)
            val mime = format.getString(MediaFormat.KEY_MIME) ?: ""
            // The receiver takes H.264 only; other codecs are not sent.
            if (mime != MediaFormat.MIMETYPE_VIDEO_AVC) {
                throw EcoApV3UnsupportedMedia(
                    "TV không nhận $mime",
                    ErrorInfo(listOf(mime.substringAfter('/')), R.string.airplay_error_codec_unsupported)
                )
            }
            extractor.selectTrack(videoTrack)
            val header = codecData(format, "csd-0") + codecData(format, "csd-1")
            val maxSize = if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE)
            } else 0
            val duration = if (format.containsKey(MediaFormat.KEY_DURATION)) {
                format.getLong(MediaFormat.KEY_DURATION)
            } else 0L
            durationUs.set(duration)
            durationMs.set(duration / 1000L)

            val audioDecoder = if (audioTrack >= 0) openAudio(path, audioTrack) else null
            val content = if (audioDecoder != null) AudioContent.SOUND else AudioContent.SILENCE
            ok = true
            return VideoPlaybackState(
                requestId,
                path,
                extractor,
                header,
                maxSize.coerceAtLeast(1 shl 20),
                audioDecoder,
                StreamConfig(content)
            )
        } finally {
            if (!ok) runCatching { extractor.release() }
        }
    }

    /** A decoder for the audio track, or null (audioError says why) when the phone cannot. */
    fun openAudio(path: String, track: Int): AudioDecoder? {
        val extractor = MediaExtractor()
        var codec: MediaCodec? = null
        var mime = "audio"
        return try {
            extractor.setDataSource(path)
            val format = extractor.getTrackFormat(track)
            mime = format.getString(MediaFormat.KEY_MIME) ?: mime
            extractor.selectTrack(track)
            codec = MediaCodec.createDecoderByType(mime)
            codec.configure(format, null, null, 0)
            codec.start()
            AudioDecoder(
                extractor,
                codec,
                format.getInteger(MediaFormat.KEY_SAMPLE_RATE),
                format.getInteger(MediaFormat.KEY_CHANNEL_COUNT)
            )
        } catch (t: Throwable) {
            Log.e(TAG, "không giải mã được tiếng $mime — phát video không tiếng", t)
            runCatching { codec?.release() }
            runCatching { extractor.release() }
            audioError = ErrorInfo(listOf(mime.substringAfter('/')), R.string.airplay_error_codec_unsupported)
            null
        }
    }

    /** One codec-specific data buffer with its start code, or nothing when the format lacks it. */
    fun codecData(format: MediaFormat, key: String): ByteArray {
        val buffer = format.getByteBuffer(key) ?: return ByteArray(0)
        val copy = buffer.duplicate()
        val data = ByteArray(copy.remaining()).also { copy.get(it) }
        return EcoAirPlaySender.ensureStartCode(data)
    }

    // ===================== APP CALL ENTRY =====================

    /** Plays the file at mediaUrl on the connected receiver, from the start. */
    suspend fun loadVideo(requestId: Long, mediaUrl: String): FetchResult {
        if (!CameraSessionController.isCurrentSession(requestId)) return FetchLoading

        val connection = SessionManager.currentSession
            ?: return failure("chưa kết nối AirPlay", R.string.airplay_error_not_connected)

        if (AirPlayCheck.isMirroring) {
            return failure("đang phản chiếu màn hình", R.string.airplay_error_mirroring_busy)
        }

        stopSession()
        audioError = null
        timestampMs = System.currentTimeMillis()
        try {
            val state = try {
                openMedia(requestId, mediaUrl)
            } catch (e: EcoApV3UnsupportedMedia) {
                return FetchFailure(e.reason, e.userMessage)
            } catch (t: Throwable) {
                Log.e(TAG, "không đọc được video: $mediaUrl", t)
                return failure(t.message ?: "không đọc được video", R.string.airplay_error_stream_open_failed)
            }

            if (!CameraSessionController.isCurrentSession(requestId) ||
                SessionManager.currentSession !== connection
            ) {
                state.release()
                return FetchLoading
            }

            var request = try {
                CameraSessionController.setState(CaptureSource.VIDEO)
            } catch (t: Throwable) {
                state.release()
                throw t
            }
            // A photo hold loop must stop before the stream is opened for the video.
            if (request.source == CaptureSource.PHOTO) {
                request = try {
                    request.copy(holdStopped = AirPlayPhotoStreamer.awaitPendingPush())
                } catch (t: Throwable) {
                    state.release()
                    throw t
                }
            }

            connectedDevice = connection
            activeSession = state
            streamBusy.set(false)
            synchronized(clockLock) {
                clockUs = 0L
                anchorNanos = 0L
            }

            val opened = MirrorStreamController.openAudioStream(
                connection,
                state.audioConfig.params,
                state.audioDecoder != null,
                request,
                false
            )
            val result = opened.getOrNull()
            if (result == null) {
                val e = opened.exceptionOrNull()
                Log.e(TAG, "không mở được luồng cho video", e)
                stopSession()
                return failure(e?.message ?: "không mở được luồng AirPlay", R.string.airplay_error_stream_open_failed)
            }
            if (!canStream(connection, state)) {
                stopSession()
                return FetchLoading
            }

            streamActive = true
            streamJob = scope.launch(block = PlaybackCoroutine(connection, state, result, null, 1))
            notifyListeners(true, false)
            return FetchSuccess
        } finally {
            timestampMs = 0L
        }
    }

    /** Casts one library item: a video through loadVideo, a photo through the photo streamer. */
    suspend fun startMedia(requestId: Long, path: String, kind: CaptureSource): FetchResult =
        when (kind) {
            CaptureSource.VIDEO -> loadVideo(requestId, path)
            CaptureSource.PHOTO -> when (val sent = AirPlayPhotoStreamer.sendPhoto(requestId, path, false, RequestCallback(path, 1))) {
                is StreamStarted -> FetchSuccess
                is StreamError -> FetchFailure(sent.reason, sent.errorInfo)
                StreamSkipped -> FetchLoading
            }
            CaptureSource.SCREEN -> failure("màn hình không phải tệp media", R.string.airplay_error_stream_open_failed)
        }

    /** Stops the playback jobs and frees the file. True when something was playing. */
    suspend fun stopSession(): Boolean {
        val state = activeSession
        activeSession = null
        streamActive = false
        val jobs = listOfNotNull(streamJob, audioJob)
        streamJob = null
        audioJob = null
        jobs.forEach { it.cancel() }
        streamBusy.set(false)
        synchronized(clockLock) {
            clockUs = 0L
            anchorNanos = 0L
        }
        if (state != null) {
            // The jobs use the extractor and the decoder until they end, so the file is freed
            // after them; a job that outlives the wait frees it when it ends.
            val stopped = withTimeoutOrNull(1000L) { jobs.joinAll() } != null
            if (stopped) {
                state.release()
            } else {
                Log.w(TAG, "video chưa dừng sau 1000ms — giải phóng khi nó dừng")
                scope.launch {
                    jobs.joinAll()
                    state.release()
                }
            }
        }
        return state != null || jobs.isNotEmpty()
    }

    // ===================== PLAYBACK JOBS =====================

    /** Body of streamJob: plays state until its end, a failure, or until it is no longer current. */
    suspend fun playVideo(session: MirrorSession2, state: VideoPlaybackState, opened: OpenResult) {
        try {
            sendVideo(session, state, opened)
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            Log.e(TAG, "phát video lỗi: ${state.path}", t)
            if (activeSession === state) {
                streamActive = false
                notifyListeners(false, true)
            }
            return
        }
        // A stop, another item or another TV ended this playback (a seek cancels the job instead).
        if (coroutineContext.isActive && activeSession === state && !canStream(session, state)) {
            streamActive = false
        }
    }

    /** The picture: sends each access unit when the clock reaches it, and starts the audio job. */
    suspend fun sendVideo(session: MirrorSession2, state: VideoPlaybackState, opened: OpenResult) {
        if (!canStream(session, state)) return
        streamActive = true
        val extractor = state.extractor
        // Start at the key frame at or before the clock, so the receiver gets a whole picture.
        val startUs = synchronized(state) {
            extractor.seekTo(currentUs(), MediaExtractor.SEEK_TO_PREVIOUS_SYNC)
            extractor.sampleTime.coerceAtLeast(0L)
        }
        synchronized(clockLock) {
            clockUs = startUs
            anchorNanos = if (isPlaying()) System.nanoTime() else 0L
        }
        val audio = state.audioDecoder
        if (audio != null) {
            synchronized(audio) { audio.seek(startUs) }
            audioJob = scope.launch { pumpMedia(session, state, AUDIO_LEAD_MS) }
        } else {
            MirrorStreamController.startKeepAlive(session, opened.generation, "video không tiếng")
        }

        val buffer = ByteBuffer.allocate(state.maxSampleSize)
        while (coroutineContext.isActive) {
            if (!canStream(session, state)) return
            if (streamBusy.get()) {
                delay(20L)
                continue
            }
            var key = false
            var timeUs = 0L
            val size = synchronized(state) {
                buffer.clear()
                val n = extractor.readSampleData(buffer, 0)
                if (n >= 0) {
                    key = (extractor.sampleFlags and MediaExtractor.SAMPLE_FLAG_SYNC) != 0
                    timeUs = extractor.sampleTime
                    extractor.advance()
                }
                n
            }
            if (size < 0) break
            // Wait until the clock reaches this frame; the clock stands still while paused.
            while (timeUs - currentUs() > 2000L) {
                delay(((timeUs - currentUs()) / 1000L).coerceIn(1L, 20L))
                if (!canStream(session, state)) return
            }
            val frame = ByteArray(if (key) state.codecHeader.size + size else size)
            var offset = 0
            if (key) {
                System.arraycopy(state.codecHeader, 0, frame, 0, state.codecHeader.size)
                offset = state.codecHeader.size
            }
            buffer.position(0)
            buffer.get(frame, offset, size)
            if (!session.pushVideo(frame)) {
                if (!coroutineContext.isActive || !canStream(session, state)) return
                Log.e(TAG, "pushVideo thất bại, state=${session.getState()} goError=\"${session.getStreamError()}\"")
                streamActive = false
                notifyListeners(false, true)
                return
            }
        }
        if (!coroutineContext.isActive || !canStream(session, state)) return
        // End of the file: the audio job plays out what it holds, then the player hears Finished.
        audioJob?.join()
        streamActive = false
        notifyListeners(false, false)
    }

    /**
     * The sound: decodes the audio track and pushes its PCM when the clock comes within delayMs of
     * it. It holds the stream's audio claim, so the silence writer stays off while it runs.
     */
    suspend fun pumpMedia(session: MirrorSession2, state: VideoPlaybackState, delayMs: Long) {
        val decoder = state.audioDecoder ?: return
        val generation = MirrorStreamController.generation
        val token = MirrorStreamController.acquireStreamToken(generation) { activeSession === state }
        if (token == 0L) return
        var pushFailed = false
        try {
            while (coroutineContext.isActive) {
                if (!canStream(session, state) ||
                    !MirrorStreamController.isActiveVideoSession(token, generation, session)
                ) return
                if (streamBusy.get()) {
                    delay(20L)
                    continue
                }
                var timeUs = 0L
                val pcm = synchronized(decoder) {
                    val chunk = decoder.decodeChunk()
                    timeUs = decoder.bufferInfo.presentationTimeUs
                    chunk
                } ?: return
                if (pcm.isEmpty()) continue
                while (timeUs - currentUs() > delayMs * 1000L) {
                    delay(10L)
                    if (!canStream(session, state)) return
                }
                // Sound more than 200 ms behind the picture is dropped, so the two stay together.
                if (currentUs() - timeUs > 200_000L) continue
                if (!session.pushAudio(pcm) && !pushFailed) {
                    pushFailed = true
                    Log.w(TAG, "pushAudio thất bại, tiếp tục video không tiếng")
                }
            }
        } finally {
            MirrorStreamController.releaseClaim(token, session, generation, "video hết tiếng")
        }
    }

    /** How far the sound may run ahead of the clock. */
    private const val AUDIO_LEAD_MS = 80L
}
