package com.obrinex.screenmirroring.casttotv.miracast.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Registered at run time by CastWebService for the three in-app stream actions. Each action is
 * handed with its intent (extras such as IS_STOP_STREAMING or EXTRA_MIRROR_FROM_FILE_CAST) to the
 * listener the service set for it; an action without a listener is ignored.
 */
class WebCastReceiver : BroadcastReceiver() {
    var mjpegStreamListener: ((Intent) -> Unit)? = null
    var startAudioListener: ((Intent) -> Unit)? = null
    var stopAudioListener: ((Intent) -> Unit)? = null

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            "STREAM_MJPEG" -> mjpegStreamListener?.invoke(intent)
            "START_DIRECT_AUDIO" -> startAudioListener?.invoke(intent)
            "STOP_DIRECT_AUDIO" -> stopAudioListener?.invoke(intent)
        }
    }
}
