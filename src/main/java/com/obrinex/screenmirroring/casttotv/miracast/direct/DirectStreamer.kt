/*
 * Starts a direct screen-mirroring stream and returns the local HTTP URL it is served from.
 * startStream chooses sizes and bitrates, using a saved profile only for CHROME_TV. It then builds
 * or reuses the screen and audio sources, prepares video with size fallback and optional audio,
 * and starts encoding and streaming. When asked, waitForMuxReady then blocks until the native fMP4
 * muxer proves it works, and saves that verdict for this device build. The stopped flag is checked
 * between steps so that a stop arriving during startup aborts it.
 */
package com.obrinex.screenmirroring.casttotv.miracast.direct

import app.core.Analytics
import app.core.DeviceUtils
import app.core.DirectBaseMirroring
import app.core.DirectConfig
import app.core.EncodeProfile
import app.core.EncodeProfileProvider
import app.core.InternalAudioSource
import app.core.DirectStreamer as MirrorStream
import app.core.MuxState
import app.core.NetworkInfo2 as NetworkMonitor
import app.core.ScreenSource
import app.core.SilentAudioSource
import app.core.SupportStatus

import android.content.Context
import android.content.Intent
import android.media.MediaFormat
import android.media.projection.MediaProjection
import android.net.ConnectivityManager
import android.net.LinkAddress
import android.os.Build

import com.obrinex.screenmirroring.casttotv.miracast.direct.utils.EcoObfs

import java.net.Inet4Address
import java.util.concurrent.atomic.AtomicBoolean

class DirectStreamer(
 val context: Context,
    val deviceType: String,
    val lowLatency: Boolean
) {
    /**
     * Holds the most recently built stream; every startStream call replaces it, and it is volatile
     * so other threads see the newest one.
     */
    @Volatile
    var stream: MirrorStream? = null

    /**
     * Created on the first startStream and reused by later calls, so the projection and callback
     * passed to that first call stay in use.
     */
    @Volatile
    var videoSource: ScreenSource? = null
    var audioSource: InternalAudioSource? = null
    /**
     * When true, waitForMuxReady returns without a verdict and startStream fails at its next
     * check.
     */
    val stopped = AtomicBoolean(false)
    val obfs = lazy { EcoObfs() }
    val profileProvider = lazy { EncodeProfileProvider() }
    /**
     * Fast path: if the device reports native mux support OK, the muxer is marked active at once,
     * and any pending error read under the lock is logged after the lock is released.
     */
    fun waitForMuxReady(direct: MirrorStream) {
        val status = DeviceUtils.getNativeMuxSupport(context)
        if (status == SupportStatus.OK) {
            synchronized(direct.muxLock) {
                direct.muxerActive = true
                direct.pendingError
            }?.let { direct.logMuxError(it) }
            return
        }
        // Polls every 20 ms, and waitedMs counts from here; for example, at 1500 ms with the
        // header written but only 3 frames, the result is TIMEOUT.
        val deadline = System.nanoTime()
        while (!stopped.get()) {
            val waitedMs = (System.nanoTime() - deadline) / 1_000_000
            val stats = direct.fmp4Muxer?.getStats()
            val muxState = synchronized(direct.muxLock) { direct.pendingError }
            // Classify the native fMP4 muxer probe from its current stats
            val progress = when {
                // Checks run in this order: missing stats or a stats error beat a pending error,
                // and a pass is judged before the timeout, so 4 frames seen at 1600 ms still pass.
                stats == null -> MuxState.UNSUPPORTED
                stats.error != null -> MuxState.UNSUPPORTED
                muxState != null -> MuxState.FAILED
                stats.headerWritten && stats.frameCount >= 4 -> MuxState.PASS
                waitedMs >= 1500L -> MuxState.TIMEOUT
                else -> MuxState.WAIT
            }
            when (progress) {
                MuxState.WAIT -> Thread.sleep(20)
                MuxState.PASS -> {
                    // Only PASS and UNSUPPORTED are stored in preferences, together with the build
                    // fingerprint; TIMEOUT and FAILED leave the stored state as it was.
                    context.getSharedPreferences("native_fmp4_support", Context.MODE_PRIVATE)
                        .edit().putString("device", Build.FINGERPRINT + "|2437")
                        .putString("state", "OK").apply()
                    synchronized(direct.muxLock) {
                        direct.muxerActive = true
                        direct.pendingError
                    }?.let { direct.logMuxError(it) }
                    return
                }
                MuxState.UNSUPPORTED -> {
                    context.getSharedPreferences("native_fmp4_support", Context.MODE_PRIVATE)
                        .edit().putString("device", Build.FINGERPRINT + "|2437")
                        .putString("state", "UNSUPPORTED").apply()
                    // Each failure verdict stops the stream before throwing, so startStream's
                    // runCatching returns the exception as a failure.
                    direct.stop()
                    throw MpegTsCastDuo.NativeMuxUnsupportedException(
                        "fMP4 tự đóng gói không hợp máy này: $stats")
                }
                MuxState.TIMEOUT -> {
                    direct.stop()
                    throw MpegTsCastDuo.NativeMuxUnsupportedException(
                        "fMP4 tự đóng gói: quá ${waitedMs}ms chưa đủ khung — $stats")
                }
                MuxState.FAILED -> {
                    direct.stop()
                    throw MpegTsCastDuo.NativeMuxUnsupportedException(
                        "fMP4 tự đóng gói hỏng lúc kiểm: ${synchronized(direct.muxLock) { direct.pendingError }}")
                }
            }
        }
    }
    /**
     * Tries the VPN's IPv4 address first, then the first IPv4 address on the active network, then
     * the Wi-Fi address; an exception in the Wi-Fi step gives an empty string.
     */
    fun getLocalIp(): String {
                if (NetworkMonitor.isVpnActive()) {
            return NetworkMonitor.vpnInfo.ipv4Address?.hostAddress ?: ""
        }
        try {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val net = cm.activeNetwork
            val lp = net?.let(cm::getLinkProperties)
            val real = lp?.linkAddresses?.map(LinkAddress::getAddress)
                ?.filterIsInstance<Inet4Address>()?.firstOrNull()?.hostAddress
            // An empty or missing address falls through to the Wi-Fi lookup instead of being
            // returned.
            if (!real.isNullOrEmpty()) return real
        } catch (_: Exception) { }
        return try {
            @Suppress("DEPRECATION")
            val wm = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as android.net.wifi.WifiManager
            @Suppress("DEPRECATION")
            android.text.format.Formatter.formatIpAddress(wm.connectionInfo.ipAddress)
        } catch (_: Exception) { "" }
    }
    fun isChromeTv(): Boolean = deviceType == "CHROME_TV"
    /**
     * Everything thrown, including the mux and audio exceptions, is caught by runCatching and
     * returned as a failure; on success the result carries the stream URL.
     */
    fun startStream(
        ip: String, proj: MediaProjection, cb: MediaProjection.Callback,
        hasAudio: Boolean, waitForMuxer: Boolean
    ): Result<String> = runCatching {
        // Only CHROME_TV reads the saved profile; a load error or any other device type gives
        // null, which means 1920x1080 and the BALANCED rates.
        val preset = if (isChromeTv())
            runCatching { EncodeProfileProvider.loadProfile(context) }.getOrNull() else null
        val targetW = preset?.maxWidth ?: 1920
        val targetH = preset?.maxHeight ?: 1080
        val config = DirectConfig(context, targetW, targetH)
        // vb goes to startEncoding and setResolution, and sb goes to prepareVideo; with no preset
        // they are 4 Mb/s and 2 Mb/s before clamping, and MAX gets the lowest rates.
        val vb = config.clampBitrate(when (preset) {
            EncodeProfile.SMOOTH -> 5_000_000
            EncodeProfile.BALANCED, null -> 4_000_000
            EncodeProfile.SHARP -> 2_500_000
            EncodeProfile.MAX -> 1_500_000
        })
        val sb = config.clampBitrate(when (preset) {
            EncodeProfile.SMOOTH -> 3_000_000
            EncodeProfile.BALANCED, null -> 2_000_000
            EncodeProfile.SHARP -> 1_500_000
            EncodeProfile.MAX -> 1_000_000
        })
        if (videoSource == null) videoSource =
            // `.apply { resolumeOscVideoCapture = true }` moved to held/copies/com/obrinex/screenmirroring/casttotv/miracast/direct/DirectStreamer.roles.kt: nothing reads the flag (ScreenSource has none)
            ScreenSource(context, proj, cb)
        // Internal audio is built only on SDK 29 and later and is reused afterwards, with its
        // settings reapplied on each call: size 2048 and lock on when waiting for the muxer,
        // otherwise 8192. Older SDKs get a silent source even when audio is requested.
        val audio = if (hasAudio && Build.VERSION.SDK_INT >= 29) {
            (audioSource ?: runCatching { InternalAudioSource(proj, cb, 8192) }
                .getOrElse { throw MpegTsCastDuo.AudioUnavailableException(
                    "không dựng được EcoInternalAudio", it) }
                .also { audioSource = it }).apply {
                audioSourcePort = 44100
                resolumeOscAudioCapture = false
                resolumeOscAudioSize = if (waitForMuxer) 2048 else 8192
                resolumeOscAudioLock = waitForMuxer
            }
        } else SilentAudioSource()
        val s = MirrorStream(context, ip, videoSource!!, audio, lowLatency)
        stream = s
        if (!hasAudio) s.audioMuted = true
        // A stream that is already streaming is stopped, the audio-stop broadcast goes only to
        // this package, and the call fails so that the caller retries with a fresh stream.
        if (s.streaming) {
            s.stop(); Intent("STOP_DIRECT_AUDIO").setPackage(context.packageName).apply(context::sendBroadcast)
            error("Stream đang chạy, đã stop — cần retry tạo mới")
        }
        s.videoEncoder.mimeType = MediaFormat.MIMETYPE_VIDEO_AVC
        if (hasAudio) s.audioEncoder.mimeType = MediaFormat.MIMETYPE_AUDIO_AAC
        if (isChromeTv()) s.videoEncoder.realTime = true
        var ok: Boolean
        // Tries the adjusted size, then each smaller fallback for as long as
        // fallbackToSupportedSize allows; the error message reports the last size tried.
        do { videoSource?.width = config.adjustedWidth; videoSource?.height = config.adjustedHeight
            ok = DirectBaseMirroring.prepareVideo(s, config.width, config.height, sb, 30, 1,
                config.adjustedWidth,
                config.adjustedHeight) }
        while (!ok && config.fallbackToSupportedSize())
        if (!ok) { s.stop(); error("prepareEcoMirrorVideo() thất bại — đã thử xuống tới ${config.width}x${config.height}") }
        // A failure to prepare audio, whether thrown or returned as false, stops the stream and is
        // surfaced as AudioUnavailableException.
        if (hasAudio) {
            val aok = runCatching { DirectBaseMirroring.prepareAudio(s, false, 96_000) }
                .getOrElse { s.stop(); throw MpegTsCastDuo.AudioUnavailableException("prepareEcoMirrorAudio() ném", it) }
            if (!aok) { s.stop(); throw MpegTsCastDuo.AudioUnavailableException("prepareEcoMirrorAudio() thất bại", null) }
        }
        if (isChromeTv()) s.setResolution(sb, vb)
        // The stopped flag is checked both before and after starting, because a stop can arrive
        // from another thread during these slow setup steps.
        if (stopped.get()) { s.stop(); error("đã dừng trong lúc mở luồng") }
        s.ready = waitForMuxer
        s.startEncoding(vb); s.startStream()
        if (stopped.get()) { s.stop(); error("đã dừng trong lúc mở luồng") }
        // audioMuted can only be true here if the audio source went muted during startup, because
        // above it is set only when there is no audio.
        if (hasAudio && s.audioMuted) { s.stop(); throw MpegTsCastDuo.AudioUnavailableException("nguồn tiếng không mở được lúc startStream", null) }
        if (waitForMuxer) waitForMuxReady(s)
        // Analytics is created on first use and then shared through its instance field.
        if (Analytics.instance == null) Analytics.instance = Analytics(2)
        val analytics = Analytics.instance!!
        // Logged only after every check has passed; the URL that follows uses port 8082 and
        // getLocalIp's address, so its host part is empty when no address is found.
        analytics.logEvent("Direct_Start")
        "http://${getLocalIp()}:8082${obfs.value.d("FQiGb+styEmtcA==")}"
    }
}
