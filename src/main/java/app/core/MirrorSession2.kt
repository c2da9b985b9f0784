/*
 * Keeps one mirroring session with a receiver device: the current Client, a CastState held in an
 * AtomicReference, and flags that coordinate connect, stop and close across threads. A Client is
 * stored by attachClient or rebuildClient, and each re-checks closed under lock before storing it,
 * so a close that lands mid-connect leaves no live Client behind. The metric getters and push
 * methods read client without the lock. They fall back to a default value, or to false, when there
 * is no Client or the call throws.
 */
package app.core

import android.content.Context
import android.net.wifi.WifiManager
import android.util.Log
import com.obrinex.screenmirroring.casttotv.miracast.direct.direct_v3.EcoApV3ReconnectFailedException
import com.obrinex.screenmirroring.casttotv.miracast.direct.direct_v3.EcoApV3StartAbortedException
import com.obrinex.screenmirroring.casttotv.miracast.direct.direct_v3.EcoApV3StartTimeoutException
import gardario.Client
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * device supplies the host, port and name for every Client that rebuildClient creates; context is
 * passed only to AdContext.
 */
class MirrorSession2(context: Context, @JvmField val device: DeviceHandle) {

    /**
     * Volatile so metric and push calls on other threads see the latest Client without taking
     * lock; the stores that must be ordered with the closed check happen under lock.
     */
    @Volatile
    @JvmField
    var client: Client? = null
    /**
     * Built lazily from AdContext; close calls release on the WifiLock it yields.
     */
    private val lazyResource = LazyValue2(AdContext(context, 4) as () -> WifiManager.WifiLock)

    /**
     * rebuildClient sets PAIRED on success, close sets CLOSED unless the state is already FAILED,
     * and the push methods send only while it is MIRRORING.
     */
    @JvmField
    val state = AtomicReference(CastState.IDLE)

    // Giữ khi đóng/dừng phiên và khi gắn Client mới.
    @JvmField
    val lock = ReentrantLock()

    // Đếm xuống khi đóng phiên để cắt ngang các lần chờ backoff.
    @JvmField
    val readyLatch = CountDownLatch(1)
    /**
     * close calls stop on this listener, if one is set, before taking lock.
     */
    @Volatile
    @JvmField
    var statusListener: StopLatch? = null

    /**
     * Only ever set to true in this class; attachClient and rebuildClient read it under lock and
     * refuse to store a new Client once it is set.
     */
    @Volatile
    @JvmField
    var closed = false

    @Volatile var reconnectPolicy: VendorRecord? = null
    @Volatile @JvmField var reconnectAttempts = 0

    /** What the receiver said about itself (its video limits), once known. */
    @Volatile @JvmField var receiverInfo: ReceiverInfo? = null

    // Receiver cho phép pair transient khi không có credential đã lưu.
    @Volatile var transientAllowed = false
    @Volatile var idleFlag = false
    @Volatile @JvmField var started = false

    /**
     * Falls back to false when there is no Client or the call throws.
     */
    fun isAudioFecActive(): Boolean = try { client?.audioFecActive() ?: false } catch (t: Throwable) { false }

    fun checkAudioMuted() {
        try { client?.audioMutedActive() ?: false } catch (t: Throwable) { false }
    }

    fun isAudioPacingActive(): Boolean = try { client?.audioPacingActive() ?: false } catch (t: Throwable) { false }

    /**
     * Closes without taking lock and ignores any close error, then clears client so later reads
     * see no Client.
     */
    fun disconnect() {
        runCatching { client?.close() }
        client = null
    }

    /**
     * Kết nối [newClient], chạy [configure] rồi gắn nó làm Client của phiên.
     * Lỗi ở bất kỳ bước nào thì đóng [newClient] và ném lại.
     */
    fun attachClient(newClient: Client, configure: (Client) -> Unit) {
        // connect and configure run outside lock, so slow network work does not hold up close or
        // stopMirror.
        try {
            newClient.connect()
            configure(newClient)
            // The same lock guards close, so if close already ran, storing newClient would leave a
            // connected Client that nothing closes.
            lock.withLock {
                if (closed) {
                    throw IllegalStateException("session đã đóng trong lúc kết nối")
                }
                client = newClient
            }
        } catch (t: Throwable) {
            // Every failure, including the closed check above, closes newClient before rethrowing.
            runCatching { newClient.close() }
            throw t
        }
    }

    fun close() {
        // Set before taking lock, so an attach or rebuild that finishes connecting after this
        // point sees closed and discards its Client.
        closed = true
        readyLatch.countDown()
        statusListener?.let { it.stop() }
        Logger.log("close")
        lock.withLock {
            runCatching { client?.close() }
            client = null
            lazyResource.value.release()
            // A FAILED state is kept; any other state becomes CLOSED.
            if (state.get() != CastState.FAILED) {
                state.set(CastState.CLOSED)
            }
        }
    }

    /**
     * Unlike close, asks the Client to stop mirroring and leaves closed and readyLatch untouched,
     * so rebuildClient can still run afterwards.
     */
    fun stopMirror() {
        lock.withLock {
            Logger.log("stopMirror")
            runCatching { client?.stopMirror() }
            client = null
            markStopped(state)
        }
    }

    /**
     * Falls back to the host when the name is blank; rebuildClient looks up stored credentials by
     * this value.
     */
    fun getDeviceName(): String {
        return device.name().ifBlank { device.host() }
    }

    // Chỉ số đọc từ Client: trả giá trị mặc định khi chưa có Client hoặc khi đọc lỗi.
    fun getDropCongestion(): Long = try {
        client?.dropCongestion() ?: 0
    } catch (t: Throwable) {
        0
    }

    fun getDropWaitingIdr(): Long = try {
        client?.dropWaitingIdr() ?: 0
    } catch (t: Throwable) {
        0
    }

    fun getEwmaNsPerByte(): Double = try {
        client?.ewmaNsPerByte() ?: 0.0
    } catch (t: Throwable) {
        0.0
    }

    fun getIdrWaitAvgMs(): Long = try {
        client?.idrWaitAvgMs() ?: 0
    } catch (t: Throwable) {
        0
    }

    fun getPreWriteDrops(): Long = try {
        client?.preWriteDrops() ?: 0
    } catch (t: Throwable) {
        0
    }

    fun getRefChainBreaks(): Long = try {
        client?.refChainBreaks() ?: 0
    } catch (t: Throwable) {
        0
    }

    fun getStreamError(): String = try {
        client?.streamError() ?: ""
    } catch (t: Throwable) {
        ""
    }

    fun getVideoDrops(): Long = try {
        client?.videoDrops() ?: 0
    } catch (t: Throwable) {
        0
    }
    fun getAudioCatchUps(): Long = try { client?.audioCatchUps() ?: 0 } catch (t: Throwable) { 0 }
    fun getAudioControlPackets(): Long = try { client?.audioControlPackets() ?: 0 } catch (t: Throwable) { 0 }
    fun getFeedbackOk(): Long = try { client?.feedbackOK() ?: 0 } catch (t: Throwable) { 0 }
    fun getFeedbackFail(): Long = try { client?.feedbackFail() ?: 0 } catch (t: Throwable) { 0 }
    /**
     * Defaults to -1 rather than 0, so a missing reading differs from a real 0 ms silence.
     */
    fun getFeedbackSilentMs(): Long = try { client?.feedbackSilentMs() ?: -1 } catch (t: Throwable) { -1 }
    fun getVideoLateUs(): Long = try { client?.videoLateAUs() ?: 0 } catch (t: Throwable) { 0 }
    fun getAudioDrops(): Long = try { client?.audioDrops() ?: 0 } catch (t: Throwable) { 0 }
    fun getAudioResends(): Long = try { client?.audioResends() ?: 0 } catch (t: Throwable) { 0 }
    fun getSealedDrops(): Long = try { client?.sealedDrops() ?: 0 } catch (t: Throwable) { 0 }

    /** The receiver announced no feature bits: an older AirPlay receiver that takes pictures, not a video stream. */
    val isLegacy: Boolean get() = !device.isSupported()

    fun getState(): CastState {
        return state.get()
    }

    suspend fun startSessionRetry(useV3: Boolean) = withContext(Dispatchers.IO, ConnectCoroutine(useV3, this))

    /**
     * Runs MirrorStarter on Dispatchers.IO with these settings and casts its result to
     * Result<Unit>.
     */
    suspend fun startMirroring(
        fps: Int,
        kbps: Int,
        audio: Boolean,
        attempt: Int,
        listener: StopLatch?,
        source: OffsetDataSource?
    ): kotlin.Result<Unit> = withContext(
        Dispatchers.IO,
        MirrorStarter(this, listener, source, fps, kbps, audio, attempt, null) as suspend CoroutineScope.() -> Any?
    ) as kotlin.Result<Unit>

    /**
     * Reads client once into c, so a concurrent disconnect cannot null it between the check and
     * the call; returns false when there is no Client, the state is not MIRRORING, or pushAudio
     * throws.
     */
    fun pushAudio(data: ByteArray): Boolean {
        val c = client
        if (c == null || state.get() != CastState.MIRRORING) return false
        return runCatching { c.pushAudio(data) }.isSuccess
    }

    /**
     * Follows the same rules as pushAudio.
     */
    fun pushVideo(data: ByteArray): Boolean {
        val c = client
        if (c == null || state.get() != CastState.MIRRORING) return false
        return runCatching { c.pushVideo(data) }.isSuccess
    }

    companion object {
        /**
         * Used as the log tag for the stuck-session warning.
         */
        private const val THREAD = "GardaRio"

        /**
         * Bắt đầu mirror. Nếu receiver báo phiên cũ còn treo thì bỏ kết nối, chờ
         * một lúc, dựng lại Client và thử lại đúng một lần.
         */
        @JvmStatic
        fun startMirrorWithRetry(
            session: MirrorSession2,
            client: Client,
            fps: Int, kbps: Int, audio: Boolean, listener: StopLatch?,
            source: OffsetDataSource?
        ) {
            Logger.log("startMirror fps=$fps kbps=$kbps audio=$audio")
            try {
                client.startMirror(
                    fps.toLong(),
                    kbps.toLong(),
                    audio
                )
            } catch (exception: Exception) {
                // An aborted listener rethrows the original error without any retry.
                if (listener != null && listener.isAborted()) {
                    throw exception
                }
                // Only errors whose text AtomicHelper3 classifies as a stuck session are retried;
                // all others propagate.
                if (!AtomicHelper3.isStuckSession(AtomicHelper3.errorText(exception))) {
                    throw exception
                }
                Log.w(
                    THREAD,
                    "receiver báo phiên cũ còn treo — bỏ kết nối, chờ nhả rồi thử lại một lần",
                    exception
                )
                // Clears session.client, so the rebuild below starts with no Client attached.
                session.disconnect()
                AppSettings.backoffSleep(450, listener, session.readyLatch, "stuck_grace", null)
                val rebuildAndStart = session.rebuildClient(listener, source)
                // A failure on this second start is not caught and propagates to the caller.
                rebuildAndStart.startMirror(
                    fps.toLong(),
                    kbps.toLong(),
                    audio
                )
            }
        }
    }

    /**
     * Ngắt Client hiện tại và dựng lại: verify bằng credential đã lưu, hoặc pair
     * transient khi không có credential. Thử 5 lần (3 lần khi có [OffsetDataSource]),
     * giữa các lần chờ backoff gấp đôi bắt đầu từ 200ms.
     */
    fun rebuildClient(listener: StopLatch?, source: OffsetDataSource?): Client {
        // A null credential selects pairTransient below, which is permitted only when
        // transientAllowed is set.
        val credential = DeviceIdParser.findCredential(getDeviceName())
        if (credential == null && !transientAllowed) {
            throw IllegalStateException("không có credential đã lưu và receiver không cho transient")
        }
        // The old Client is cleared before any attempt, so total failure leaves the session with
        // no Client.
        disconnect()
        // Without source, the code makes 5 attempts and waits 200, 400, 800, 1600 and 3200 ms
        // after each failure, including the last one. With source, it makes 3 attempts and waits
        // 200, 400 and 800 ms.
        val attempts = if (source == null) 5 else 3
        var delay = 200L
        var lastError: Throwable? = null
        repeat(attempts) { _ ->
            if (closed) throw IllegalStateException("session đã đóng trong lúc dựng lại kết nối")
            listener?.markStage("rebuild")
            // With a source, gives up early when it lacks enough data, reporting bytesRead and the
            // last failure.
            if (source != null && !source.hasEnoughData()) {
                throw EcoApV3StartTimeoutException("rebuild", source.bytesRead, lastError)
            }
            val result = runCatching {
                // Each attempt builds a fresh Client from the device host and port; connect, info
                // and pairing must all succeed in order. On any throw the partial Client is closed
                // before the error reaches runCatching.
                Client(device.host(), device.port().toLong()).apply {
                    try {
                        connect()
                        // Registers MirrorAction as the listener's cancel action once the socket
                        // is connected.
                        listener?.setOnCancel(MirrorAction(this, 0))
                        listener?.markStage("connect")
                        info()
                        if (credential != null) {
                            pairVerifyWith(
                                credential.pairingId(),
                                credential.publicKey(),
                                credential.privateKey()
                            )
                        } else {
                            pairTransient()
                        }
                    } catch (t: Throwable) {
                        runCatching { close() }
                        throw t
                    }
                }
            }
            result.onSuccess {
                // onSuccess runs outside runCatching, so the closed-check throw escapes repeat
                // directly after closing the new Client.
                lock.withLock {
                    if (closed) {
                        runCatching { it.close() }
                        throw IllegalStateException("session đã đóng trong lúc dựng lại kết nối")
                    }
                    client = it
                    state.set(CastState.PAIRED)
                }
                // This non-local return exits rebuildClient on the first successful attempt.
                return it
            }.onFailure { t ->
                lastError = t
                // The abort check runs after each failure and before sleeping, and it wraps that
                // attempt's error.
                if (listener != null && listener.isAborted()) throw EcoApV3StartAbortedException("rebuild", t)
                // Khi có [source], thời gian chờ bị chặn trần ở 800ms.
                AppSettings.backoffSleep(delay, listener, readyLatch, "rebuild_backoff", t)
                delay = if (source != null) (delay * 2).coerceAtMost(800) else delay * 2
            }
        }
        val reconnectError = lastError ?: IllegalStateException("dựng lại kết nối thất bại")
        // Reports the attempt count (5 or 3), with the last error as the cause.
        throw EcoApV3ReconnectFailedException(attempts, reconnectError)
    }

    /**
     * Runs CommandCoroutine with this session and command on Dispatchers.IO.
     */
    suspend fun sendCommand(command: String) =
        withContext(
            Dispatchers.IO,
            CommandCoroutine(this, command)
        )

    /**
     * Runs VerifyCoroutine with this session on Dispatchers.IO.
     */
    suspend fun verifySession() = withContext(Dispatchers.IO, VerifyCoroutine(this))
}
