/*
 * Sends one photo to an AirPlay receiver as an H.264 stream, then keeps it on screen by pushing
 * the same encoded frame again a few times. sendPhoto takes CameraSessionController.photoMutex and
 * calls preparePhoto. preparePhoto checks the session, loads the image info, opens a PHOTO stream
 * through openPhotoStream, sizes and decodes the bitmap, encodes it, pushes it, and starts a hold
 * loop. The hold loop is tracked in the shared pushJob and sequenceCounter: bumping the counter
 * retires any running loop, and awaitPendingPush or the photo stop hook also cancel it.
 * Eligibility is checked again with canStreamPhoto after slow or suspending steps, because the
 * session, receiver or mirroring state can change in between.
 */
package app.core

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import com.obrinex.screenmirroring.casttotv.miracast.R
import java.util.concurrent.atomic.AtomicLong
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull

object AirPlayPhotoStreamer {

    // ===================== APP CORE DEPENDENCIES =====================

    @Volatile
    var currentSession: MirrorSession2? = null

    // Job của nhịp giữ ảnh (đẩy lặp khung)
    @Volatile
    var pushJob: Job? = null

    /**
     * Generation number for hold loops. Each loop captures the value it starts with and exits once
     * the counter differs. So any incrementAndGet (stop hook, awaitPendingPush, a new push) stops
     * older loops, even before their cancellation takes effect.
     */
    val sequenceCounter = AtomicLong(0)

    init {
        // Runs when this object is first initialized. Stopping bumps the generation before
        // cancelling, so a loop caught between its delay and its push exits at its next check.
        CameraSessionController.photoStopHook = {
            sequenceCounter.incrementAndGet()
            pushJob?.cancel()
            pushJob = null
        }
    }

    /**
     * SupervisorJob keeps one failing hold loop or file push from cancelling the other coroutines
     * launched here.
     */
    val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    // ===================== PRIVATE HELPERS =====================

    fun canStreamPhoto(
        sessionId: Long,
        connection: MirrorSession2
    ): Boolean {
        // All four must hold: the session id is current, this connection is still the active one
        // (compared by identity), the capture state is PHOTO, and screen mirroring is off.
        return CameraSessionController.isCurrentSession(sessionId) &&
                SessionManager.currentSession === connection &&
                CameraSessionController.state == CaptureSource.PHOTO &&
                !AirPlayCheck.isMirroring
    }

    /**
     * Turns a lost eligibility into a result. A stale session id is a silent skip, and a swapped
     * connection is an error. Anything else, such as state leaving PHOTO or mirroring starting,
     * also ends as a skip.
     */
    fun validateStream(
        sessionId: Long,
        connection: MirrorSession2
    ): StreamResult {

        if (!CameraSessionController.isCurrentSession(sessionId)) {
            return StreamSkipped
        }

        if (SessionManager.currentSession !== connection) {
            return StreamError(
                reason = "TV đã đổi trong lúc chiếu ảnh",
                errorInfo = ErrorInfo(
                    R.string.airplay_error_stream_open_failed
                )
            )
        }

        return StreamSkipped
    }

    // ===================== BUILD FRAME =====================

    suspend fun retryFrame(
        sessionId: Long,
        connection: MirrorSession2,
        encodedAvcc: ByteArray
    ): OpenResult? {

        // Used only after the first push failed on a reused stream. It reopens the stream with
        // holdStopped = true and the final flag set to true, then pushes once more. It returns
        // null on cancellation, lost eligibility, open failure or push failure.
        Log.w(
            "CastApV3Photo",
            "phiên dùng lại không nhận khung (state=${connection.state.get()}, " +
                    "goError=\"${connection.getStreamError()}\") — dựng lại phiên rồi đẩy lại một lần"
        )

        if (!coroutineContext.isActive) return null
        if (!canStreamPhoto(sessionId, connection)) return null

        val request = StreamRequest(
            source = CaptureSource.PHOTO,
            holdStopped = true
        )

        val selected = MirrorStreamController.openAudioStream(
            connection,
            AudioContent.SILENCE,
            false,
            request,
            true
        )

        val frame = selected.getOrNull()

        // pushVideo is evaluated last, so the frame is sent only while the coroutine is active and
        // the stream is still eligible.
        return if (
            frame != null &&
            coroutineContext.isActive &&
            canStreamPhoto(sessionId, connection) &&
            connection.pushVideo(encodedAvcc)
        ) {
            frame
        } else null
    }

    // ===================== OPEN PHOTO STREAM =====================

    suspend fun openPhotoStream(
        connection: MirrorSession2,
        persistPush: Boolean,
        sessionId: Long
    ): PhotoOpenResult {

        // 1. Đang mirror → bỏ luôn
        if (AirPlayCheck.isMirroring) {
            // Mirroring is checked before the session checks, so it wins even for a stale session
            // id.
            return PhotoFailure(
                error = StreamError(
                    reason = "đang phản chiếu màn hình",
                    errorInfo = ErrorInfo(
                        resId = R.string.airplay_error_mirroring_busy
                    )
                )
            )
        }

        if (!CameraSessionController.isCurrentSession(sessionId)) {
            return PhotoFailure(StreamSkipped)
        }

        if (SessionManager.currentSession !== connection) {
            // The session id was just confirmed as current, so validateStream returns the
            // changed-TV error here.
            return PhotoFailure(
                validateStream(sessionId, connection)
            )
        }

        // The session id is recorded before the state switch.
        CameraSessionController.lastSessionId = sessionId

        // 3. Bật state PHOTO
        var request = CameraSessionController.setState(CaptureSource.PHOTO)
        currentSession = connection

        // 4. Chờ nhịp giữ ảnh kết thúc
        if (request.source == CaptureSource.PHOTO) {
            // If setState hands back a PHOTO request, the previous hold loop is stopped first.
            // holdStopped records whether that loop actually ended within 500 ms.
            request = request.copy(holdStopped = awaitPendingPush())
        }

        // 5. Mở luồng
        val selected = MirrorStreamController.openAudioStream(
            connection,
            AudioContent.SILENCE,
            false,
            request,
            false
        )

        val frame = selected.getOrNull()

        if (frame != null) {
            return PhotoFrame(frame)
        }

        // Without persistPush, one failed open is reported at once. With it, the code waits 3 s,
        // checks eligibility again and retries once with the same request.
        if (!persistPush) {
            return PhotoFailure(
                toStreamError(selected.exceptionOrNull())
            )
        }

        delay(3000L)

        if (!canStreamPhoto(sessionId, connection)) {
            return PhotoFailure(
                validateStream(sessionId, connection)
            )
        }

        val retryResult = MirrorStreamController.openAudioStream(
            connection,
            AudioContent.SILENCE,
            false,
            request,
            false
        )

        val retriedFrame = retryResult.getOrNull()

        if (retriedFrame != null) {
            return PhotoFrame(retriedFrame)
        }

        return PhotoFailure(
            toStreamError(retryResult.exceptionOrNull())
        )
    }

    // ===================== APP CALL ENTRY =====================

    suspend fun sendPhoto(
        sessionId: Long,
        path: String,
        persistPush: Boolean,
        photoLoader: () -> Any?
    ): StreamResult {
        // Only one photo can be prepared and pushed at a time. The hold loop started inside keeps
        // running after the lock is released.
        return CameraSessionController.photoMutex.withLock {
            preparePhoto(
                sessionId = sessionId,
                path = path,
                persistPush = persistPush,
                photoLoader = photoLoader
            )
        }
    }

    /**
     * Returns StreamStarted with a deferred that completes when the hold loop ends, or
     * StreamSkipped or StreamError at whichever step fails.
     */
    suspend fun preparePhoto(
        sessionId: Long,
        path: String,
        persistPush: Boolean,
        photoLoader: () -> Any?
    ): StreamResult {

        // 1. Session có còn hợp lệ không?
        if (!CameraSessionController.isCurrentSession(sessionId)) {
            return StreamSkipped
        }

        // 2. Đang kết nối AirPlay?
        val connection = SessionManager.currentSession
            ?: return StreamError(
                reason = "chưa kết nối AirPlay",
                errorInfo = ErrorInfo(
                    R.string.airplay_error_not_connected
                )
            )

        // 3. Đọc ảnh từ disk
        val bitmap = photoLoader.invoke() as ImageInfo?
            ?: return StreamError(
                reason = "không đọc được ảnh",
                errorInfo = ErrorInfo(
                    R.string.airplay_error_photo_read_failed
                )
            )

        // 4. Mở PHOTO stream
        val streamError = openPhotoStream(
            connection = connection,
            persistPush = persistPush,
            sessionId = sessionId
        )

        // A PhotoFailure returns its error from preparePhoto itself.
        val frame = when (streamError) {
            is PhotoFailure -> return streamError.error
            is PhotoFrame -> streamError.frame
        }

        // 5. Resolve kích thước target
        val receiverInfo = connection.receiverInfo
        val level = receiverInfo?.videoConfig ?: VideoConfig.DEFAULT

        var baseWidth = level.width
        var baseHeight = level.height
        // The size falls back in order: configured size, then the size the receiver reports, then
        // 1920x1080. For example, a 0x0 config with a 1280x720 receiver yields 1280x720.
        if (baseWidth <= 0 || baseHeight <= 0) {
            baseWidth = receiverInfo?.width ?: 0
            baseHeight = receiverInfo?.height ?: 0
        }
        if (baseWidth <= 0 || baseHeight <= 0) {
            baseWidth = 1920
            baseHeight = 1080
        }

        // Fits the size to what the codec level allows at 30 fps. The pair's elements are read as
        // Numbers below.
        val targetResolution = VideoCodecUtil.fitSizeToCodec(
            baseWidth,
            baseHeight,
            30,
            level.avcLevel
        )

        val targetWidth = (targetResolution.first as Number).toInt()
        val targetHeight = (targetResolution.second as Number).toInt()

        // 6. Build frame từ bitmap
        val alignedWidth = FrameUtils.alignDimension(targetWidth)
        val alignedHeight = FrameUtils.alignDimension(targetHeight)

        // A frame is built only when both aligned dimensions are positive.
        val displayFrame: DisplayFrame? = if (alignedWidth > 0 && alignedHeight > 0) {
            val rect = FrameUtils.fitRect(
                bitmap.displayWidth,
                bitmap.displayHeight,
                alignedWidth,
                alignedHeight
            )
            // For a rotated image, the drawn rect's sides are swapped so they compare with the
            // stored pixel width and height.
            val neededWidth = if (bitmap.rotated) rect.height() else rect.width()
            val neededHeight = if (bitmap.rotated) rect.width() else rect.height()

            val options = BitmapFactory.Options()
            // Giảm mẫu theo lũy thừa 2 khi ảnh vẫn không nhỏ hơn vùng cần vẽ
            var sampleSize = 1
            // Doubles the sample size while the decoded image would still cover the needed area.
            // Example: a 4000x3000 image needing 1000x750 gives 2 (2000x1500), then 4 (1000x750 is
            // not smaller), then 8 would give 500, which is too small, so it stops at 4.
            while (true) {
                val next = sampleSize * 2
                if (bitmap.width / next < neededWidth || bitmap.height / next < neededHeight) {
                    break
                }
                sampleSize = next
            }
            options.inSampleSize = sampleSize
            options.inPreferredConfig = Bitmap.Config.ARGB_8888

            val decoded = BitmapFactory.decodeFile(bitmap.path, options)
            if (decoded != null) {
                // recycle runs in finally, so the decoded bitmap is released even if renderFrame
                // throws. renderFrame's result becomes displayFrame.
                try {
                    FrameUtils.renderFrame(decoded, alignedWidth, alignedHeight, bitmap.rotation)
                } finally {
                    decoded.recycle()
                }
            } else {
                Log.e("CastApV3Photo", "decode thất bại: ${bitmap.path}")
                null
            }
        } else null

        if (displayFrame == null) {
            return StreamError(
                reason = "không dựng được khung ảnh",
                errorInfo = ErrorInfo(
                    R.string.airplay_error_photo_frame_failed
                )
            )
        }

        // Decoding can take a while, so the session is checked again before encoding.
        if (!CameraSessionController.isCurrentSession(sessionId)) {
            return StreamSkipped
        }

        // 7. Nén khung ảnh
        val optimizationConfig = connection.receiverInfo?.videoConfig ?: VideoConfig.DEFAULT

        // Encoding uses the profile and level from the receiver config, or the default config.
        val encodedAvcc = H264Codec.encodeFrame(
            sourceFrame = displayFrame,
            profile = optimizationConfig.avcProfile,
            level = optimizationConfig.avcLevel
        )

        if (encodedAvcc == null) {
            return StreamError(
                reason = "không nén được ảnh",
                errorInfo = ErrorInfo(
                    R.string.airplay_error_photo_encode_failed
                )
            )
        }

        if (!coroutineContext.isActive) {
            return validateStream(sessionId, connection)
        }

        if (!canStreamPhoto(sessionId, connection)) {
            return validateStream(sessionId, connection)
        }

        // 8. Push frame
        val pushResult = if (connection.pushVideo(encodedAvcc)) {
            frame
        } else {
            // A retry is attempted only when the stream frame was reused.
            if (
                frame.reused &&
                canStreamPhoto(sessionId, connection) &&
                coroutineContext.isActive
            ) {
                retryFrame(sessionId, connection, encodedAvcc)
            } else null
        }

        // Checked again because retryFrame can suspend.
        if (!coroutineContext.isActive) {
            return validateStream(sessionId, connection)
        }

        if (!canStreamPhoto(sessionId, connection)) {
            return validateStream(sessionId, connection)
        }

        // 9. Xử lý push fail
        if (pushResult == null) {
            // The session's stream error is used as the reason. An empty string falls back to a
            // fixed closed-session message.
            val lastError = connection.getStreamError()
            Log.e(
                "CastApV3Photo",
                "pushVideo thất bại, state=${connection.state.get()} " +
                        "goError=\"$lastError\""
            )

            return StreamError(
                reason = lastError.ifEmpty { "phiên AirPlay đã đóng" },
                errorInfo = ErrorInfo(
                    R.string.airplay_error_stream_open_failed
                )
            )
        }

        // 10. Push thành công → bắt đầu nhịp giữ ảnh
        if (coroutineContext.isActive && canStreamPhoto(sessionId, connection)) {
            // done completes when the hold loop ends. It completes at once if eligibility was lost
            // between the two checks.
            val done = CompletableDeferred<Unit>()
            if (!canStreamPhoto(sessionId, connection)) {
                done.complete(Unit)
            } else {
                // Taking a new generation makes any earlier loop exit at its next check.
                val sequence = sequenceCounter.incrementAndGet()
                // persistPush gives 8 pushes at 100 ms (about 800 ms). Otherwise it gives 2 pushes
                // at 33 ms (about 66 ms).
                val repeatCount = if (persistPush) 8 else 2
                val intervalMs = if (persistPush) 100L else 33L

                pushJob?.cancel()

                val job = scope.launch {
                    // Đẩy lại khung vài lần để TV giữ ảnh
                    repeat(repeatCount) {
                        delay(intervalMs)
                        // Checked after every delay, so a stop, a newer photo or a session change
                        // ends the loop without another push.
                        if (sequenceCounter.get() != sequence || !canStreamPhoto(sessionId, connection)) {
                            return@launch
                        }
                        connection.pushVideo(encodedAvcc)
                    }
                }
                // invokeOnCompletion fires on normal finish, early return or cancellation, so done
                // always completes once the job ends.
                job.invokeOnCompletion { done.complete(Unit) }
                pushJob = job
            }

            MirrorStreamController.onStreamStarted(connection, pushResult, "ảnh")
            return StreamStarted(done)
        }

        // Reached when the coroutine was cancelled or eligibility was lost after the push.
        return validateStream(sessionId, connection)
    }
    // ===================== HELPERS =====================

    fun toStreamError(e: Throwable?): StreamError {
        Log.e("CastApV3Photo", "không mở được luồng cho ảnh", e)

        // A null or message-less throwable falls back to a fixed reason.
        return StreamError(
            reason = e?.message ?: "không mở được luồng AirPlay",
            errorInfo = ErrorInfo(
                R.string.airplay_error_stream_open_failed
            )
        )
    }

    fun pushPhotoFile(
        path: String,
        applyRotation: Boolean
    ) {
        // Fire-and-forget: the call returns at once, and the work runs on the IO scope.
        scope.launch {
            RouterListLoader2(path, applyRotation, 0).run()
        }
    }

    suspend fun awaitPendingPush(): Boolean {

        // The generation is bumped first, so a running loop stops pushing even if it has not yet
        // seen the cancellation.
        sequenceCounter.incrementAndGet()

        val current = pushJob ?: return true

        // pushJob is cleared before cancelling, so a later caller does not wait on the same job
        // again.
        pushJob = null
        current.cancel()

        val completed = withTimeoutOrNull(500L) {
            current.join()
        }

        if (completed == null) {
            Log.w(
                "CastApV3Photo",
                "nhịp giữ ảnh chưa dừng sau 500ms — đi tiếp. " +
                        "Nếu thấy hình vỡ ngay sau khi chuyển từ ảnh sang, đây là chỗ nghi."
            )
        }

        // Returns true when no job was pending or it finished within 500 ms. Returns false on
        // timeout.
        return completed != null
    }
}
