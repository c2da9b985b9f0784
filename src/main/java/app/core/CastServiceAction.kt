package app.core

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.projection.MediaProjection
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.obrinex.screenmirroring.casttotv.miracast.ScreenCastApplication
import com.obrinex.screenmirroring.casttotv.miracast.direct.DirectStreamer
import com.obrinex.screenmirroring.casttotv.miracast.direct.utils.MediaProjectionUtils
import com.obrinex.screenmirroring.casttotv.miracast.service.CastWebService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The web service's receivers for the in-app stream broadcasts (WebCastReceiver):
 * 2 STREAM_MJPEG (every sender flags it IS_STOP_STREAMING: the session is stopped),
 * 3 START_DIRECT_AUDIO (the direct stream of the screen starts from the capture grant kept in
 * MediaProjectionUtils, and its address is cast to the connected TV),
 * 4 STOP_DIRECT_AUDIO (the direct stream ended or failed: the session is stopped).
 */
class CastServiceAction(val service: CastWebService, val kind: Int) : (Intent) -> Unit {

    override fun invoke(intent: Intent) {
        when (kind) {
            2 -> if (intent.getBooleanExtra("IS_STOP_STREAMING", false)) {
                service.stopCastSession()
            }
            3 -> startDirectStream()
            4 -> service.stopCastSession()
        }
    }

    private fun startDirectStream() {
        // MediaProjection needs the service in the foreground first (Q and above).
        if (!service.ensureForegroundStarted("START_DIRECT_AUDIO")) {
            return
        }
        val app = service.application as ScreenCastApplication
        val device = app.connectedDevice ?: return
        val ip = device.ipAddress ?: return
        val projection = MediaProjectionUtils.getInstance().create(service) ?: return
        val deviceType = DeviceTypeDetector.detectPlatform(device)
        // The Roku path streams in the low-latency (tunnel) mode of the direct streamer.
        val streamer = DirectStreamer(service, deviceType, service.isRokuDevice())
        val hasAudio = Build.VERSION.SDK_INT >= 29 &&
            ContextCompat.checkSelfPermission(service, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
        // The fMP4 muxer probe runs on Chrome TV unless this device was already found unsupported.
        val muxState = service.getSharedPreferences("native_fmp4_support", Context.MODE_PRIVATE)
        val knownUnsupported = muxState.getString("device", null) == Build.FINGERPRINT + "|2437" &&
            muxState.getString("state", null) == "UNSUPPORTED"
        val waitForMuxer = streamer.isChromeTv() && !knownUnsupported
        service.mediaProjection = projection
        service.directCallback = streamer
        CastWebService.activeSessionCounter.incrementAndGet()
        val callback = object : MediaProjection.Callback() {
            override fun onStop() {
                service.stopCastSession()
            }
        }
        service.lifecycleScope.launch(Dispatchers.IO) {
            val result = streamer.startStream(ip, projection, callback, hasAudio, waitForMuxer)
            withContext(Dispatchers.Main) {
                result.onSuccess { url -> CastWebService.castToDevice(service, url) }
                    .onFailure { service.stopCastSession() }
            }
        }
    }
}
