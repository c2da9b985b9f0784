/*
 * Base mirroring pipeline. The video source is given the SurfaceTexture of a GL stream interface,
 * which draws into the video encoder's input surface, while the audio source pushes PCM frames to
 * the audio encoder. Encoded buffers and codec parameters come back through callback objects and
 * are forwarded to the abstract *Imp methods that subclasses implement. The prepare methods must
 * run while not streaming. startStream then starts the sources and encoders, and stopStream stops
 * them and prepares the encoders again.
 */
package com.obrinex.screenmirroring.casttotv.miracast.direct.stream

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.SurfaceTexture
import android.media.MediaCodec
import android.media.MediaFormat
import android.view.Surface
import com.obrinex.screenmirroring.casttotv.miracast.direct.audio.AudioSource
import com.obrinex.screenmirroring.casttotv.miracast.direct.audio.EcoAudioEncoder
import com.obrinex.screenmirroring.casttotv.miracast.direct.audio.EcoGetMicData
import com.obrinex.screenmirroring.casttotv.miracast.direct.audio.GetAudioEcoData
import com.obrinex.screenmirroring.casttotv.miracast.direct.frame.FrameEco
import com.obrinex.screenmirroring.casttotv.miracast.direct.listenner.GlStreamInterface
import com.obrinex.screenmirroring.casttotv.miracast.direct.utils.TimeUtils
import com.obrinex.screenmirroring.casttotv.miracast.direct.video.EcoFormatVideo
import com.obrinex.screenmirroring.casttotv.miracast.direct.video.EcoVideoEncoder
import com.obrinex.screenmirroring.casttotv.miracast.direct.video.GetVideoEcoData
import com.obrinex.screenmirroring.casttotv.miracast.direct.video.VideoSourceEco
import java.nio.ByteBuffer

abstract class DirectBaseMirroringEco(
    context: Context,
    val videoSourceEco: VideoSourceEco,
    val audioSource: AudioSource
) {
    /**
     * While this is true both prepare methods throw, and startStream does nothing.
     */
    private var isStreaming = false

    // Mic to audio encoder
    private val ecoGetMicData = object : EcoGetMicData {
        override fun inputPCMData(frameEco: FrameEco) {
            audioEncoder.inputPCMData(frameEco)
        }
    }

    /**
     * Both encoders are lazy, so they are built on first use. By then construction has set
     * getAacData and getVideoEcoData, which are declared below them.
     */
    private val audioEncoder: EcoAudioEncoder by lazy { EcoAudioEncoder(getAacData) }
    val ecoVideoEncoder: EcoVideoEncoder by lazy { EcoVideoEncoder(getVideoEcoData) }

    private val glInterface = GlStreamInterface(context)

    // Encoder callbacks forwarded to the implementation
    private val getAacData = object : GetAudioEcoData {
        override fun getAudioData(audioBuffer: ByteBuffer, info: MediaCodec.BufferInfo) {
            getAudioDataImp(audioBuffer, info)
        }

        override fun onAudioFormat(mediaFormat: MediaFormat) {

        }
    }

    private val getVideoEcoData = object : GetVideoEcoData {
        override fun getVideoEcoData(videoBuffer: ByteBuffer, info: MediaCodec.BufferInfo) {
            getVideoDataImp(videoBuffer, info)
        }

        override fun onVideoEcoFormat(mediaFormat: MediaFormat) {

        }

        // duplicate() gives each buffer its own position and limit over the same bytes, so the
        // implementation can read them without moving the encoder's buffers.
        override fun onVideoEcoInfo(sps: ByteBuffer, pps: ByteBuffer?, vps: ByteBuffer?) {
            onVideoInfoImp(
                sps.duplicate(),
                pps?.duplicate(),
                vps?.duplicate()
            )
        }
    }

    abstract fun getAudioDataImp(audioBuffer: ByteBuffer, info: MediaCodec.BufferInfo)

    abstract fun getVideoDataImp(videoBuffer: ByteBuffer, info: MediaCodec.BufferInfo)

    abstract fun onVideoInfoImp(sps: ByteBuffer, pps: ByteBuffer?, vps: ByteBuffer?)

    abstract fun onAudioInfoImp(sampleRate: Int, isStereo: Boolean)

    abstract fun startStreamImp()

    abstract fun stopStreamImp()

    @JvmOverloads
    fun prepareEcoMirrorAudio(
        sampleRate: Int,
        isStereo: Boolean,
        bitrate: Int,
        echoCanceler: Boolean = false,
        ns: Boolean = false
    ): Boolean {
        if (isStreaming) throw IllegalStateException("Stream and record must be stopped before prepareAudio")
        // If the source fails to init, false is returned and the implementation is never told the
        // audio settings.
        val result = audioSource.init(sampleRate, isStereo, echoCanceler, ns)
        if (result) {
            onAudioInfoImp(sampleRate, isStereo)
            return audioEncoder.prepareAudioEncoder(bitrate, sampleRate, isStereo)
        }
        return false
    }

    @JvmOverloads
    fun prepareEcoMirrorVideo(
        width: Int,
        height: Int,
        bitrate: Int,
        fps: Int = 30,
        iFrameInterval: Int = 2,
        rotation: Int = 0,
        avcProfile: Int = -1,
        avcProfileLevel: Int = -1,
    ): Boolean {
        if (isStreaming) throw IllegalStateException("Stream, record and preview must be stopped before prepareVideo")
        return if (videoSourceEco.init(width, height, fps, rotation)) {
            // in portrait resolution inverse
            if (rotation == 90 || rotation == 270) glInterface.setEncoderSize(height, width)
            else glInterface.setEncoderSize(width, height)
            glInterface.setIsPortrait(rotation == 90 || rotation == 270)
            // This maps rotation to camera orientation as follows: 0 to 270, 90 to 0, 180 to 90,
            // and 270 to 180.
            val cameraOrientation = if (rotation == 0) 270 else rotation - 90
            glInterface.setCameraOrientation(cameraOrientation)
            glInterface.setOrientationConfig(videoSourceEco.getOrientationConfig())
            val result = ecoVideoEncoder.prepareVideoEco(
                width,
                height,
                fps,
                bitrate,
                rotation,
                iFrameInterval,
                EcoFormatVideo.SURFACE,
                avcProfile,
                avcProfileLevel
            )
            // Every successful source init limits both the encoder and GL rendering to the
            // encoder's fps.
            initFpsEco(true)
            result
        } else {
            false
        }
    }

    /**
     * Uses the encoders' no-argument prepare overloads. If the video prepare fails, && skips the
     * audio prepare and false is returned.
     */
    private fun prepareEncoders(): Boolean {
        val isReady = ecoVideoEncoder.prepareVideoEco()
        return isReady && audioEncoder.prepareAudioEncoder()
    }

    private fun startSources() {
        // GL is started before the video source, which is then handed GL's SurfaceTexture. Force
        // rendering at 30 is set only when GL was not already running.
        if (!glInterface.isRunning()) {
            glInterface.setForceRender(true, 30)
            glInterface.start()
        }
        if (!videoSourceEco.isRunning()) {
            videoSourceEco.start(glInterface.getSurfaceTexture())
        }

        audioSource.start(ecoGetMicData)

        // Both encoders receive one shared start value in microseconds.
        val timestamp = TimeUtils.getCurrentTimeMicro()
        ecoVideoEncoder.start(timestamp)
        audioEncoder.start(timestamp)
        // The encoder's input surface is attached to GL only after the encoder has started.
        glInterface.addMediaCodecSurface(ecoVideoEncoder.getInputSurface())
    }

    private fun stopSources() {
        videoSourceEco.stop()
        audioSource.stop()
        ecoVideoEncoder.stop()
        audioEncoder.stop()
        glInterface.stop()
        glInterface.removeMediaCodecSurface()
    }

    /**
     * Passes the encoder's getFps() when limitFps is true, or 0 otherwise, to both the encoder and
     * GL.
     */
    fun initFpsEco(limitFps: Boolean) {
        val fps = if (limitFps) ecoVideoEncoder.getFps() else 0
        ecoVideoEncoder.setForceFps(fps)
        glInterface.forceFpsLimit(fps)
    }

    fun setVideoCodec(newCodec: String) {
        ecoVideoEncoder.setType(MediaFormat.MIMETYPE_VIDEO_AVC)
    }

    fun setAudioCodec(newCodec: String) {
        audioEncoder.setType(MediaFormat.MIMETYPE_AUDIO_AAC)
    }

    fun startStream() {
        if (isStreaming) return
        // The flag is set before the implementation and sources start, so prepare calls made in
        // between throw.
        isStreaming = true
        startStreamImp()
        startSources()
    }

    /**
     * calls @prepareVideoEco and @prepareAudioEncoder internally
     * */
    fun stopStream(): Boolean {
        // The returned value is the re-prepare result, not whether stopping succeeded.
        isStreaming = false
        stopStreamImp()
        stopSources()
        return prepareEncoders()
    }

    fun release() {
        // When streaming, stopSources runs once inside stopStream and again below.
        if (isStreaming) stopStream()
        stopSources()
        videoSourceEco.release()
        audioSource.release()
        val surfaceTexture = glInterface.getSurfaceTexture()
        tryClear(surfaceTexture)
    }

    /**
     * Wraps the texture in a temporary Surface and clears it to transparent through a canvas. Any
     * failure is ignored, and the Surface is always released.
     */
    private fun tryClear(surfaceTexture: SurfaceTexture) {
        val surface = Surface(surfaceTexture)
        try {
            val canvas = surface.lockCanvas(null)
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
            surface.unlockCanvasAndPost(canvas)
        } catch (e: Exception) {

        } finally {
            surface.release()
        }
    }

    fun isStreaming(): Boolean {
        return isStreaming
    }
}
