/*
 * Takes encoded video from the encoder callbacks and audio frames from the capture pipeline and
 * feeds them to a mirroring session. onCodecConfig builds an SPS/PPS header, and onBufferReady
 * puts it in front of each key frame before enqueueFrame places the frame in a bounded deque; a
 * sender thread started in prepareStreamSource drains that deque. Audio skips the queue: onFrame
 * hands each PCM frame straight to session.pushAudio. Recovery runs in steps: kickSender asks for
 * key frames, rebuildEncoder rebuilds the encoder under a time budget, and restartSession rebuilds
 * the whole mirror, limited by getBlockReason. prepareStreamSource must run before frames flow,
 * and releaseResources undoes it once per run.
 */
package app.core

import android.content.Context
import android.content.Intent
import android.media.MediaCodec
import android.os.PowerManager
import android.os.SystemClock
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.connectsdk.discovery.DiscoveryManager
import com.obrinex.screenmirroring.casttotv.miracast.direct.frame.FrameEco
import gardario.Gardario
import java.nio.ByteBuffer
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

/**
 * Builds on DirectBaseMirroring with the given source and audio source; session is used for audio
 * pushes, for stopping the mirror and for the device host lookup at prepare.
 */
class EcoAirPlaySender(
    val context: Context,
    @JvmField internal val session: MirrorSession2,
    source: ScreenSource,
    audioSource: AudioSourceBase,
    withAudio: Boolean
) : DirectBaseMirroring(context, source, audioSource) {
    /**
     * Starts true when built without audio and is set by muteAudio. While true, onFrame drops
     * audio, the FEC and mute controls return early, and isAudioMuted reports true.
     */
    @Volatile private var passive: Boolean = !withAudio
    /**
     * In this class it is cleared at prepare and flipped by notifyVideoFailure, which sends the
     * stop broadcast only on that flip.
     */
    @JvmField internal val videoStarted = AtomicBoolean(false)
    private val failNotified = AtomicBoolean(false)
    @JvmField internal val stopping = AtomicBoolean(false)
    /**
     * Counts malformed encoder buffers in a row. A good buffer resets it, and the failure path
     * fires only when it equals exactly 30, so one long run of bad buffers reports once.
     */
    private var consecutiveVideoErrors = 0
    /**
     * Stays null until onCodecConfig receives a PPS; key frames sent before then carry no header.
     */
    @Volatile private var spsPpsHeader: ByteArray? = null
    @Volatile @JvmField internal var videoFrameCount = 0L
    private val audioFailed = AtomicBoolean(false)
    @Volatile private var audioFrameCount = 0L
    /**
     * SupervisorJob keeps one failed child from cancelling the others, and the handler swallows
     * uncaught exceptions from launched coroutines.
     */
    @JvmField internal val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO + CoroutineExceptionHandler { _, _ -> })
    @Volatile private var restartJob: Job? = null
    private val sentFrames = AtomicLong(0L)
    @JvmField internal val sentCount = AtomicLong(0L)
    @JvmField internal val sentBytes = AtomicLong(0L)
    // Total nanoseconds the sender thread spent pushing frames
    @JvmField internal val pushedCount = AtomicLong(0L)
    // Set when the receiver asked for a key frame (Client.idrNeededGen changed)
    @JvmField internal val idrRequested = AtomicBoolean(false)
    private val videoBytes = AtomicLong(0L)
    private val keyFrameCount = AtomicLong(0L)
    @Volatile private var lastVideoTimeMs = 0L
    @Volatile internal var lastError: String = "-"
    private val powerManagerLazy = lazy {
        context.getSystemService(Context.POWER_SERVICE) as? PowerManager
    }
    private val screenLazy = lazy { isAppInForeground() }
    @JvmField internal val restartCount = AtomicLong(0L)
    @JvmField internal val audioRetryCount = AtomicLong(0L)
    @JvmField internal val videoRetryCount = AtomicLong(0L)
    @JvmField internal val dropCount = AtomicLong(0L)
    @JvmField internal val stallCount = AtomicLong(0L)
    @JvmField internal val rebuildCount = AtomicLong(0L)
    @JvmField internal val rebuildFlag = AtomicBoolean(false)
    private val kickCount = AtomicLong(0L)
    private val frameDroppedFlag = AtomicBoolean(false)
    internal val senderContext: SenderContext by lazy { SenderContext() }
    /**
     * Every add or removal must be matched by a change to queuedBytes. Each poll site in this
     * class subtracts the frame size, and releaseSender clears both together.
     */
    @JvmField internal val frameQueue = LinkedBlockingDeque<VideoFrame>(25)
    @JvmField internal val queuedBytes = AtomicLong(0L)
    private val skippedFrames = AtomicLong(0L)
    private val metadataErrors = AtomicLong(0L)
    internal val droppedFrames = AtomicLong(0L)
    @Volatile private var senderThread: Thread? = null
    @JvmField internal val generation = AtomicLong(0L)
    private val lastKickNanos = AtomicLong(0L)
    @JvmField internal val restarting = AtomicBoolean(false)
    @JvmField internal val restartQueued = AtomicBoolean(false)
    internal val restartAttempts = AtomicInteger(0)
    private val lastRestartMs = AtomicLong(0L)
    @Volatile private var sessionState = SessionState()
    /**
     * While null, restartSession and canRestart refuse every restart.
     */
    @Volatile @JvmField internal var sessionRebuilder: SessionRebuilder? = null
    // Frame rate and frame-sync choice of the running start, set by MirrorSession at prepare.
    @Volatile @JvmField internal var fps = 0
    @Volatile @JvmField internal var frameSync = false
    @Volatile @JvmField internal var goodputStats: BitrateController? = null
    @Volatile internal var linkScore = 0
    /**
     * Null or false turns off updateAudioFec entirely. releaseResources also restores this value
     * to Gardario.
     */
    internal var fecRobustDefault: Boolean? = null
    @Volatile internal var audioFecDisabled = false
    internal var lastGoodput = -1.0
    private var pendingFrames = 0
    internal var goodputMbps = 0.0
    internal var encoderBusy = false
    private var goodWindowCount = 0
    @Volatile private var wireAudioMuted = false

    /**
     * True once the process lifecycle is at least STARTED; null if the lookup throws.
     */
    internal fun isAppInForeground(): Boolean? =
        try {
            ProcessLifecycleOwner.get().lifecycle.currentState >= Lifecycle.State.STARTED
        } catch (_: Throwable) {
            null
        }

    /**
     * Treats the device as interactive when the power service is missing or the call throws.
     */
    internal fun isInteractiveDevice(): Boolean =
        (try { powerManagerLazy.value?.isInteractive } catch (_: Throwable) { null }) ?: true

    /**
     * Returns stallCount unless rebuildCount and the controller bitrate are both positive and one
     * exceeds the other by more than 1.5 times. Example: 3 stalls, 10 rebuilds and bitrate 20 give
     * a ratio of 2.0, so the result is 0; with bitrate 12 the ratio is 1.2 and the result is 3.
     */
    internal fun getStallMillis(): Long {
        val s = stallCount.get()
        if (s <= 0L) return 0L
        val d = rebuildCount.get()
        val g = goodputStats?.bitrate?.toLong() ?: 0L
        if (d > 0 && g > 0) {
            val ratio = if (g >= d) g.toDouble() / d else d.toDouble() / g
            if (ratio > 1.5) return 0L
        }
        return s
    }

    internal suspend fun restartSession(reason: String): Boolean {
        val rebuilder = sessionRebuilder
        if (rebuilder == null) {
            Log.w(TAG, "TV nhiều khả năng đã đứng hình nhưng tự chữa chưa được bật — bỏ qua")
            return false
        }
        // The attempt count and timestamp are set only after the block check and the CAS succeed,
        // so each attempt that reaches the lock uses up quota and starts the 5 s spacing, even if
        // it later fails.
        val blockReason = getBlockReason()
        if (blockReason != null) { Log.w(TAG, "KHÔNG dựng lại phiên ($reason): $blockReason"); return false }
        if (!restarting.compareAndSet(false, true)) return false
        val n = restartAttempts.incrementAndGet()
        lastRestartMs.set(System.currentTimeMillis())
        try {
            // The lock serializes the rebuild with other holders of stateChangeQueue. stopping and
            // the capture state are checked again inside because they can change while waiting for
            // the lock.
            return CameraSessionController.stateChangeQueue.withLock {
                if (!stopping.get()) {
                    if (CameraSessionController.state == CaptureSource.SCREEN) {
                        Log.e(TAG, "DỰNG LẠI PHIÊN MIRROR (lần $n/$RESTART_MAX): $reason. TV nhiều khả năng đã đứng hình vĩnh viễn — người dùng sẽ thấy một cú giật ngắn thay vì một khung đứng yên.")
                        while (true) { val old = frameQueue.poll() ?: break; queuedBytes.addAndGet(-old.data.size.toLong()) }
                        session.stopMirror()
                        // releaseResources may have started during stopMirror, so the rebuild is
                        // abandoned here.
                        if (stopping.get()) return@withLock false
                        val result = rebuilder.rebuild()
                        if (result.isSuccess) {
                            // A second drain removes anything that reached the queue during the
                            // rebuild, so the next frame sent follows the requested key frame.
                            while (true) { val old = frameQueue.poll() ?: break; queuedBytes.addAndGet(-old.data.size.toLong()) }
                            restarting.set(false)
                            // lastKickNanos is zeroed so the 250 ms limit in kickSender cannot
                            // swallow this key-frame request. restarting is cleared first so
                            // enqueueFrame accepts frames again.
                            lastKickNanos.set(0L)
                            kickSender()
                            Log.w(TAG, "phiên mirror đã dựng lại xong — hình sẽ trở lại ở khung khoá kế tiếp")
                        }
                        result.exceptionOrNull()?.let {
                            Log.e(TAG, "dựng lại phiên mirror THẤT BẠI — để đường báo lỗi thường tiếp quản", it)
                        }
                        return@withLock result.isSuccess
                    }
                    Log.w(TAG, "bỏ lượt dựng lại — luồng đã sang ${CameraSessionController.state}")
                }
                false
            }
        } finally {
            // Clears the flag on every exit, including the early returns inside the lock and
            // thrown exceptions.
            restarting.set(false)
        }
    }

    /**
     * Runs TaskRunner on a worker thread and blocks the caller for up to 8000 ms. On timeout it
     * sets abandoned and returns false while the worker keeps running. Otherwise success depends
     * on the worker having set finished.
     */
    internal fun rebuildEncoder(): Boolean {
        if (stopping.get() || CameraSessionController.state != CaptureSource.SCREEN) return false
        val finished = AtomicBoolean(false)
        val abandoned = AtomicBoolean(false)
        val start = SystemClock.elapsedRealtime()
        val worker = Thread(TaskRunner(finished, this, abandoned, 6), "EcoApV3EncoderRebuild")
        worker.start()
        worker.join(ENCODER_REBUILD_BUDGET_MS)
        if (worker.isAlive) {
            abandoned.set(true)
            lastError = "quá hạn ${ENCODER_REBUILD_BUDGET_MS}ms"
            Log.e(TAG, "dựng lại encoder quá ${ENCODER_REBUILD_BUDGET_MS}ms — bỏ cuộc; lượt dựng lại tự thôi và tự dọn")
            return false
        }
        if (!finished.get()) { lastError = "hỏng sau ${SystemClock.elapsedRealtime() - start}ms"; return false }
        return true
    }

    /** Turns the audio FEC off on a weak link and back on after enough good windows. */
    internal fun updateAudioFec(goodput: Double, score: Int) {
        // Negative goodput counts as unmeasured and is ignored.
        val robust = fecRobustDefault
        if (robust == null || !robust || passive || goodput < 0.0) return
        if (audioFecDisabled) {
            // While FEC is off, each window with a score of 40 or less extends the good run, and a
            // higher score resets it. Windows with goodput between 4.0 and 6.0 still count.
            if (score <= 40) goodWindowCount++ else goodWindowCount = 0
        }
        val low = goodput <= 4.0
        if (!audioFecDisabled && low) {
            goodWindowCount = 0
            audioFecDisabled = true
            try { Gardario.setAudioRobust(false) } catch (_: Throwable) {}
            Log.w(TAG, "Control ECO: TẮT FEC tiếng (goodput đo được ${formatMbps(goodput)}Mbps ≤ 4.0) — bỏ bản gửi kép của tiếng. Đổi lại mỗi gói tiếng rơi trên sóng là một tiếng tách.")
        } else if (audioFecDisabled && goodput >= 6.0) {
            val windows = goodWindowCount
            if (windows >= 15) {
                audioFecDisabled = false
                goodWindowCount = 0
                try { Gardario.setAudioRobust(true) } catch (_: Throwable) {}
                Log.w(TAG, "Control ECO: goodput đo được ${formatMbps(goodput)}Mbps ≥ 6.0 và đã tốt $windows cửa sổ liên tiếp ⇒ BẬT LẠI FEC tiếng theo policy.")
            }
        }
    }

    /** Mutes the audio below 1.5 Mbps of goodput and unmutes it from 3.0 Mbps. */
    internal fun updateAudioMute(goodput: Double) {
        if (passive || goodput < 0.0) return
        // Example: 1.2 mutes, 2.5 keeps the mute, and 3.0 unmutes.
        if (!wireAudioMuted && goodput < 1.5) {
            wireAudioMuted = true
            try { Gardario.setAudioMuted(true) } catch (_: Throwable) {}
            Log.w(TAG, "Control ECO: goodput đo được ${formatMbps(goodput)}Mbps < 1.5 ⇒ CÂM tiếng trên dây, nhường phần băng thông của tiếng cho hình (bật lại từ 3.0Mbps)")
        } else if (wireAudioMuted && goodput >= 3.0) {
            wireAudioMuted = false
            try { Gardario.setAudioMuted(false) } catch (_: Throwable) {}
            Log.w(TAG, "Control ECO: goodput đo được ${formatMbps(goodput)}Mbps ≥ 3.0 ⇒ CÓ TIẾNG lại (đúng vị trí trên trục thời gian, không lệch hình)")
        }
    }

    internal fun canRestart(): Boolean = getBlockReason() == null

    internal fun formatWhole(value: Double): String = "%.0f".format(value)

    /**
     * Queues a frame for the sender thread. Non-key frames are dropped when the queue is
     * full; a key frame evicts older frames and is queued even when it alone exceeds the cap.
     */
    fun enqueueFrame(frame: ByteArray, isKey: Boolean) {
        // While a restart runs, every frame is dropped and the drop flag is set, so the first key
        // frame afterwards takes the recovery path.
        if (restarting.get()) {
            skippedFrames.incrementAndGet()
            frameDroppedFlag.set(true)
            return
        }
        val size = frame.size.toLong()
        var dropped = 0

        if (isKey) rebuildFlag.set(false)

        // getAndSet consumes the flag, so only the first key frame after a drop clears the queue.
        val recover = isKey && frameDroppedFlag.getAndSet(false)

        val entry = VideoFrame(System.nanoTime(), isKey, frame)
        // A frame is refused when it would push the queue past 2,500,000 bytes (about 2441 KB, the
        // figure in the key-frame log) or when all 25 slots are taken. A key frame that follows a
        // drop skips this first try.
        if (recover || queuedBytes.get() + size > QUEUE_BYTES_CAP || !frameQueue.offerLast(entry)) {
            if (!isKey) {
                val n = skippedFrames.incrementAndGet()
                frameDroppedFlag.set(true)
                kickSender()
                // Logs on the 1st, 31st, 61st… dropped frame.
                if (n % 30L == 1L) Log.w(TAG, "hàng đợi gửi đầy, đã bỏ $n khung (hạ nguồn không nhận kịp) — ${frameQueue.size}/25 khung, ${queuedBytes.get() / 1024}KB")
                return
            }
            // With recover set, the loop empties the whole queue so the key frame is not stuck
            // behind older frames. Otherwise it evicts the oldest frames until there is a free
            // slot and byte room. Example: with 2,400,000 bytes queued and a 300,000-byte key
            // frame, it evicts from the front until the total plus 300,000 is at most 2,500,000.
            while (!frameQueue.isEmpty() && (recover || frameQueue.size >= 25 || queuedBytes.get() + size > QUEUE_BYTES_CAP)) {
                val old = frameQueue.pollFirst() ?: break
                queuedBytes.addAndGet(-old.data.size.toLong())
                droppedFrames.incrementAndGet()
                dropped++
            }
            if (dropped > 0 && !recover) frameQueue.size
            if (queuedBytes.get() + size <= QUEUE_BYTES_CAP && frameQueue.offerLast(entry)) {
                queuedBytes.addAndGet(size)
                return
            }
            // Reached when the key frame alone is larger than the cap, so the byte check fails
            // even on an empty queue. Example: a 3,000,000-byte key frame is still queued and
            // queuedBytes ends above the cap.
            if (!frameQueue.offerLast(entry)) return
            queuedBytes.addAndGet(size)
            Log.w(TAG, "khung khoá ${size / 1024}KB vượt trần hàng đợi 2441KB — vẫn gửi, vì không có nó thì TV không bắt được hình")
            return
        }
        queuedBytes.addAndGet(size)
    }

    fun getBlockReason(): String? {
        // Checks run in this order, and the first that fails gives the reason. lastRestartMs
        // starts at 0, so the first attempt always passes the spacing check.
        if (sessionRebuilder == null) return "tự chữa chưa bật"
        if (stopping.get()) return "đang dừng"
        if (CameraSessionController.state != CaptureSource.SCREEN) return "luồng đã sang ${CameraSessionController.state}"
        if (restartAttempts.get() >= RESTART_MAX) return "hết hạn mức 5 lượt/phiên"
        if (System.currentTimeMillis() - lastRestartMs.get() < 5000L) return "chưa đủ giãn 5s từ lượt trước"
        return null
    }

    /** Asks the encoder for a key frame, at most once per 250 ms. */
    fun kickSender() {
        val now = System.nanoTime()
        val last = lastKickNanos.get()
        // Example: kicks at 0 ms and 100 ms; the second only sets rebuildFlag as a pending marker,
        // and a kick at 300 ms goes through. The CAS below lets only one of several racing callers
        // ask the encoder.
        if (now - last < KICK_MIN_INTERVAL_NANOS) { rebuildFlag.set(true); return }
        if (!lastKickNanos.compareAndSet(last, now)) return
        rebuildFlag.set(false)
        kickCount.incrementAndGet()
        try { getVideoEncoder().requestSyncFrame() }
        catch (_: Throwable) {}
    }

    fun notifyVideoFailure() {
        if (videoStarted.compareAndSet(false, true)) sendStopBroadcast()
        // At most one failure thread is started per prepare, however often failures are reported.
        if (failNotified.compareAndSet(false, true)) {
            try { Thread(EcoApV3VideoFail(this), "EcoApV3VideoFail").start() }
            catch (_: Throwable) {}
        }
    }

    fun sendStopBroadcast() {
        val ctx = context
        // setPackage restricts the broadcast to this app's own receivers.
        try { ctx.sendBroadcast(Intent("STOP_DIRECT_AUDIO").setPackage(ctx.getPackageName())) }
        catch (_: Throwable) {}
    }

    fun releaseSender() {
        // The generation is bumped even when no thread runs. A thread calling this on itself is
        // not interrupted.
        generation.incrementAndGet()
        val t = senderThread ?: return
        senderThread = null
        if (t != Thread.currentThread()) t.interrupt()
        frameQueue.clear()
        queuedBytes.set(0)
    }

    override fun onOutputBuffer(audioBuffer: ByteBuffer, info: MediaCodec.BufferInfo) {}

    /**
     * Audio is always reported as present; muting is exposed through isAudioMuted instead.
     */
    override fun hasAudio(): Boolean = true
    override fun getDelay(): Int = 2

    override fun isAudioMuted(): Boolean = passive

    override fun onBufferReady(videoBuffer: ByteBuffer, info: MediaCodec.BufferInfo) {
        if (stopping.get()) return
        val size = info.size
        if (size <= 0) return
        val isKey = (info.flags and MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0
        val offset = info.offset
        val limit = videoBuffer.limit()
        // Adding in Long keeps a large offset plus size from wrapping to a negative Int and
        // passing the check. Rejected buffers still update videoFrameCount and lastVideoTimeMs.
        if (offset < 0 || size <= 0 || offset.toLong() + size > limit) {
            videoFrameCount++
            lastVideoTimeMs = SystemClock.elapsedRealtime()
            val bad = metadataErrors.incrementAndGet()
            consecutiveVideoErrors++
            frameDroppedFlag.set(true)
            kickSender()
            // Logs the 1st and every 100th malformed buffer.
            if (bad == 1L || bad % 100L == 0L) {
                try { Log.w(TAG, "khung metadata sai (offset=$offset size=$size limit=$limit key=$isKey) — bỏ khung, xin khung khoá; đã bỏ $bad, liên tiếp $consecutiveVideoErrors") } catch (_: Throwable) {}
            }
            if (consecutiveVideoErrors == 30 && !stopping.get()) {
                DiagnosticLog.report("airplay_video_unreadable", IllegalStateException("metadata sai 30 khung liên tiếp (offset=$offset size=$size limit=$limit)"), null)
                notifyVideoFailure()
            }
            return
        }
        consecutiveVideoErrors = 0

        val csd = spsPpsHeader

        try {
            videoBuffer.position(offset)
            // Key frames carry the SPS/PPS header in front of them.
            val frame: ByteArray
            // Layout is header then frame data. Example: a 30-byte header and a 5000-byte frame
            // give a 5030-byte array.
            if (isKey && csd != null) {
                frame = ByteArray(csd.size + size)
                System.arraycopy(csd, 0, frame, 0, csd.size)
                videoBuffer.get(frame, csd.size, size)
            } else {
                frame = ByteArray(size)
                videoBuffer.get(frame, 0, size)
            }
            videoFrameCount++
            lastVideoTimeMs = SystemClock.elapsedRealtime()
            videoBytes.addAndGet(frame.size.toLong())
            if (isKey) keyFrameCount.incrementAndGet()
            enqueueFrame(frame, isKey)
        } catch (e: Throwable) {
            if (!stopping.get()) {
                DiagnosticLog.report("airplay_video_callback", e, "frame#" + videoFrameCount + " key=" + isKey + " size=" + size)
                notifyVideoFailure()
            }
            return
        }
        // The frame has already been queued; this only warns that it went out without a header.
        if (isKey && csd == null) {
            try { Log.e(TAG, "khung khoá #$videoFrameCount KHÔNG có SPS/PPS — Go sẽ vứt mọi khung, TV không lên hình") } catch (_: Throwable) {}
        }
    }

    override fun releaseVideo() { kickSender() }

    /**
     * audioFailed makes each failure message log only once; later frames are still pushed.
     */
    override fun onFrame(pckData: FrameEco) {
        if (passive) return
        try {
            val n = ++audioFrameCount
            if (n <= 8L || n % 250L == 0L) {
                val ageMs = (MediaHelper.elapsedRealtimeMicros() - pckData.timeStamp) / 1000
                pckData.size
            }
            val buffer = pckData.buffer
            val offset = pckData.offset
            val size = pckData.size
            // Copies only when the payload does not fill the array. Example: offset 4 and size 100
            // give copyOfRange(4, 104); otherwise the array itself is passed.
            val data = if (offset != 0 || size != buffer.size) buffer.copyOfRange(offset, size + offset) else buffer
            if (!session.pushAudio(data) && audioFailed.compareAndSet(false, true)) {
                Log.w(TAG, "pushAudio thất bại, tiếp tục stream không audio")
            }
        } catch (e: Throwable) {
            if (audioFailed.compareAndSet(false, true)) {
                Log.e(TAG, "đẩy PCM lỗi — tiếng dừng từ đây, video vẫn tiếp tục", e)
            }
        }
    }

    /**
     * Codec config: joins SPS and PPS, each with an Annex-B start code, into the header
     * that is put in front of every key frame.
     */
    override fun onCodecConfig(videoCodec: ByteBuffer, audioCodec: ByteBuffer?) {
        // duplicate() leaves the caller's buffer positions untouched. The second parameter carries
        // the PPS here, and without it the old header is kept.
        val sps = videoCodec.duplicate()
        val pps = audioCodec?.duplicate()
        if (pps != null) {
            spsPpsHeader = ensureStartCode(ByteArray(sps.remaining()).also { sps.get(it) }) +
                ensureStartCode(ByteArray(pps.remaining()).also { pps.get(it) })
            return
        }
        Log.e(TAG, "onVideoInfoImp: PPS null -> Go se drop moi frame")
    }

    override fun muteAudio() {
        passive = true
    }

    override fun prepareStreamSource() {
        // A discovered device counts when its service id has the matching prefix and its IP equals
        // the session host; the match sets targetOffset to 36, otherwise 0.
        val roku = try {
            val manager = try { DiscoveryManager.getInstance() } catch (_: Throwable) { null }
            manager?.compatibleDevices?.values?.firstOrNull { device ->
                device.serviceId.startsWith("Roku", ignoreCase = true) &&
                    device.ipAddress == session.device.host()
            }
        } catch (_: Throwable) {
            null
        }
        BatteryMonitor.targetOffset = if (roku != null) 36 else 0

        videoStarted.set(false); stopping.set(false); failNotified.set(false)
        consecutiveVideoErrors = 0
        lastVideoTimeMs = 0L

        sessionState = SessionState()

        // The old sender is released before the new generation is taken, so the new thread starts
        // with a number higher than any earlier one.
        releaseSender()
        sentCount.set(0)
        kickCount.set(0)
        val myGen = generation.incrementAndGet()
        val sender = Thread(DispatchRunnable3(this, myGen, 2), "EcoApV3Sender")
        sender.start()
        senderThread = sender

        // Only one stall monitor runs at a time: the previous job is cancelled before a new
        // monitorStalls is launched.
        restartJob?.cancel()
        restartJob = scope.launch { monitorStalls(this@EcoAirPlaySender) }
    }

    override fun releaseResources() {
        // Runs once per start; prepareStreamSource clears stopping again.
        if (!stopping.compareAndSet(false, true)) return
        val job = scope.coroutineContext[Job]
        // Only the children are cancelled, so the scope stays usable for the next prepare.
        job?.children?.forEach { it.cancel() }
        restartJob = null

        SessionTracker.reset()

        // The muted and FEC settings live in Gardario, outside this object, so they are restored
        // before the session ends.
        if (wireAudioMuted) {
            wireAudioMuted = false
            try { Gardario.setAudioMuted(false) } catch (_: Throwable) {}
        }

        if (audioFecDisabled) {
            audioFecDisabled = false
            fecRobustDefault?.let { try { Gardario.setAudioRobust(it) } catch (_: Throwable) {} }
        }

        releaseSender()

        if (!passive && session.getState() == CastState.MIRRORING) {
            session.getAudioDrops()
            session.getAudioControlPackets()
            session.getAudioResends()
            session.getAudioCatchUps()
            session.isAudioFecActive()
            session.isAudioPacingActive()
            session.checkAudioMuted()
        }
        session.stopMirror()
    }

    companion object {
        private const val TAG = "GardaRio"
        private const val QUEUE_BYTES_CAP = 2_500_000L
        private const val RESTART_MAX = 5
        private const val ENCODER_REBUILD_BUDGET_MS = 8000L
        private const val KICK_MIN_INTERVAL_NANOS = 250_000_000L
        private val START_CODE = byteArrayOf(0, 0, 0, 1)

        fun formatMbps(value: Double): String = "%.1f".format(value)

        /** Prefixes a 4-byte start code unless the NAL data already starts with one. */
        fun ensureStartCode(b: ByteArray): ByteArray {
            // Data starting 00 00 01 or 00 00 00 01 is returned as is; anything else gets 00 00 00
            // 01 in front. The check needs at least 4 bytes, so a 3-byte array is always prefixed.
            if (b.size >= 4 && b[0] == 0.toByte() && b[1] == 0.toByte()) {
                if (b[2] == 1.toByte()) return b
                if (b[2] == 0.toByte() && b[3] == 1.toByte()) return b
            }
            return START_CODE + b
        }
    }
}
