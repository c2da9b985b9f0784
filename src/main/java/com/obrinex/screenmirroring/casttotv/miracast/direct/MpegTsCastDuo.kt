/*
 * Starts and stops a direct screen-mirroring stream served as MPEG-TS over HTTP. startStream
 * builds a screen video source and an internal-audio source from one MediaProjection and wraps
 * them in a MpegTsDirectMirroringEco. It sets H.264 and AAC, starts FFmpeg and then the stream,
 * and gives the caller a URL on the Wi-Fi address. The stream object is kept between calls until
 * stopStream releases it.
 */
package com.obrinex.screenmirroring.casttotv.miracast.direct

import android.content.Context
import android.content.Intent
import android.hardware.display.VirtualDisplay
import android.media.projection.MediaProjection
import android.net.wifi.WifiManager
import android.text.format.Formatter
import com.obrinex.screenmirroring.casttotv.miracast.direct.audio.EcoInternalAudio
import com.obrinex.screenmirroring.casttotv.miracast.direct.video.EcoDisplaySourceEco

/**
 * width and height size both the capture and the encoder, and the default is 1280x720.
 */
class MpegTsCastDuo(val context: Context, val width: Int =1280, val height: Int =720) {


    private var mpegTsStream: MpegTsDirectMirroringEco? = null

    fun startStream(
        mediaProjection: MediaProjection,
        callback: MediaProjection.Callback? = null,
        virtualDisplayCallback: VirtualDisplay.Callback? = null,
        done: (String) -> Unit
    ) {
        val video = EcoDisplaySourceEco(context, mediaProjection, callback, virtualDisplayCallback).apply {
            this.height = this@MpegTsCastDuo.height
            this.width = this@MpegTsCastDuo.width
            this.fps = 30
        }

        val audio = EcoInternalAudio(mediaProjection, callback).apply {
            this.sampleRate = 44100
            this.isStereo = true
        }

        mpegTsStream = MpegTsDirectMirroringEco(context, video, audio)


        // If the new stream reports that it is already streaming, it is stopped, the stop
        // broadcast is sent, and done is never called.
        if (mpegTsStream!!.isStreaming()) {
            mpegTsStream?.stopStream()
            sendStopStream()
            return
        }

        // Stream settings
        mpegTsStream?.apply {
            setVideoCodec("video/avc")
            setAudioCodec("audio/mp4a-latm")
            // The 30 fps match the -r 30 passed to FFmpeg in MpegTsDirectMirroringEco.
            prepareEcoMirrorVideo(this@MpegTsCastDuo.width, this@MpegTsCastDuo.height, 2_200_000, 30, 1)
            prepareEcoMirrorAudio(44100, false, 96000)
            // FFmpeg starts before startStream, so the process that reads the video, audio and TS
            // pipes is running when the HTTP server and encoders start.
            startFFmpeg()
            startStream()
        }
        // Port 8082 matches the port that startStreamImp gives TsHttpServer.
        done("http://${getLocalIp()}:8082/stream.ts")

    }

    fun stopStream() {
        mpegTsStream?.release()
        // Clearing the field makes a second stopStream call do nothing.
        mpegTsStream = null
    }


    private fun getLocalIp(): String {
        val wm = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        return Formatter.formatIpAddress(wm.connectionInfo.ipAddress)
    }


    /** The phone's sound could not be captured or encoded for the direct stream. */
    class AudioUnavailableException(message: String, cause: Throwable?) : Exception(message, cause)

    /** The device cannot package the direct stream as fragmented MP4 itself. */
    class NativeMuxUnsupportedException(message: String) : Exception(message)

    private fun sendStopStream(){
        /**
         * The broadcast uses the implicit action STOP_DIRECT_AUDIO, the same one
         * MpegTsDirectMirroringEco sends when it fails.
         */
        context.sendBroadcast(Intent("STOP_DIRECT_AUDIO"))
    }
}
