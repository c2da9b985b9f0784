package com.obrinex.screenmirroring.casttotv.miracast.direct.video

import android.media.MediaCodec
import android.media.MediaFormat
import android.os.Build
import android.os.Bundle
import android.view.Surface
import com.obrinex.screenmirroring.casttotv.miracast.direct.utils.TimeUtils
import java.nio.ByteBuffer

/**
 * The direct stream's video encoder (H.264 by default) fed through its input surface. A thread
 * drains the output: the format and its parameter sets (without start codes) go to
 * onVideoEcoFormat / onVideoEcoInfo, each frame to getVideoEcoData with its time since start.
 */
class EcoVideoEncoder(private val getVideoData: GetVideoEcoData) {

    private var type: String = MediaFormat.MIMETYPE_VIDEO_AVC
    private var codec: MediaCodec? = null
    private var inputSurface: Surface? = null
    private var width = 1280
    private var height = 720
    private var fps = 30
    private var bitrate = 2_000_000
    private var rotation = 0
    private var iFrameInterval = 2
    private var formatVideo = EcoFormatVideo.SURFACE
    private var avcProfile = -1
    private var avcProfileLevel = -1
    private var forceFps = 0
    private var presentTimeUs = 0L
    @Volatile private var running = false
    private var drainThread: Thread? = null

    fun setType(type: String) {
        this.type = type
    }

    fun getFps(): Int = fps

    /** Caps the encoder's frame rate at fps (0: no cap); applied when the encoder is configured. */
    fun setForceFps(fps: Int) {
        forceFps = fps
    }

    fun getInputSurface(): Surface? = inputSurface

    fun prepareVideoEco(
        width: Int, height: Int, fps: Int, bitrate: Int, rotation: Int, iFrameInterval: Int,
        formatVideo: EcoFormatVideo, avcProfile: Int, avcProfileLevel: Int
    ): Boolean {
        this.width = width
        this.height = height
        this.fps = fps
        this.bitrate = bitrate
        this.rotation = rotation
        this.iFrameInterval = iFrameInterval
        this.formatVideo = formatVideo
        this.avcProfile = avcProfile
        this.avcProfileLevel = avcProfileLevel
        return try {
            releaseCodec()
            // In portrait the encoded picture is height x width, like the GL encoder size.
            val portrait = rotation == 90 || rotation == 270
            val format = MediaFormat.createVideoFormat(type, if (portrait) height else width, if (portrait) width else height)
            format.setInteger(MediaFormat.KEY_COLOR_FORMAT, formatVideo.colorFormat)
            format.setInteger(MediaFormat.KEY_BIT_RATE, bitrate)
            format.setInteger(MediaFormat.KEY_FRAME_RATE, fps)
            format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, iFrameInterval)
            if (avcProfile > 0) format.setInteger(MediaFormat.KEY_PROFILE, avcProfile)
            if (avcProfileLevel > 0) format.setInteger(MediaFormat.KEY_LEVEL, avcProfileLevel)
            if (forceFps > 0 && Build.VERSION.SDK_INT >= 29) {
                format.setFloat(MediaFormat.KEY_MAX_FPS_TO_ENCODER, forceFps.toFloat())
            }
            val encoder = MediaCodec.createEncoderByType(type)
            encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
            inputSurface = encoder.createInputSurface()
            codec = encoder
            true
        } catch (e: Exception) {
            releaseCodec()
            false
        }
    }

    /** Prepares again with the last settings (after a stop). */
    fun prepareVideoEco(): Boolean = prepareVideoEco(
        width, height, fps, bitrate, rotation, iFrameInterval, formatVideo, avcProfile, avcProfileLevel
    )

    fun start(timestamp: Long) {
        val encoder = codec ?: return
        presentTimeUs = timestamp
        encoder.start()
        running = true
        drainThread = Thread({ drain(encoder) }, "EcoVideoEncoder").also { it.start() }
    }

    /** Asks the encoder for a key frame as soon as possible. */
    fun requestKeyframe() {
        val encoder = codec ?: return
        if (!running) return
        runCatching {
            encoder.setParameters(Bundle().apply { putInt(MediaCodec.PARAMETER_KEY_REQUEST_SYNC_FRAME, 0) })
        }
    }

    private fun drain(encoder: MediaCodec) {
        val info = MediaCodec.BufferInfo()
        try {
            while (running) {
                val index = encoder.dequeueOutputBuffer(info, 10_000)
                if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    val format = encoder.outputFormat
                    getVideoData.onVideoEcoFormat(format)
                    val sps = format.getByteBuffer("csd-0")
                    val pps = format.getByteBuffer("csd-1")
                    if (sps != null) {
                        getVideoData.onVideoEcoInfo(withoutStartCode(sps), pps?.let { withoutStartCode(it) }, null)
                    }
                    continue
                }
                if (index < 0) continue
                val output = encoder.getOutputBuffer(index)
                if (output != null && info.size > 0 && (info.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0) {
                    output.position(info.offset)
                    output.limit(info.offset + info.size)
                    info.presentationTimeUs = TimeUtils.getCurrentTimeMicro() - presentTimeUs
                    getVideoData.getVideoEcoData(output, info)
                }
                encoder.releaseOutputBuffer(index, false)
            }
        } catch (e: IllegalStateException) {
            // The codec was stopped while its output was drained.
        }
    }

    /** The NAL unit of a parameter set, past its 3- or 4-byte start code. */
    private fun withoutStartCode(buffer: ByteBuffer): ByteBuffer {
        val b = buffer.duplicate()
        val p = b.position()
        if (b.remaining() >= 4 && b.get(p) == 0.toByte() && b.get(p + 1) == 0.toByte()) {
            if (b.get(p + 2) == 1.toByte()) b.position(p + 3)
            else if (b.get(p + 2) == 0.toByte() && b.get(p + 3) == 1.toByte()) b.position(p + 4)
        }
        return b.slice()
    }

    fun stop() {
        running = false
        drainThread?.let { runCatching { it.join(500) } }
        drainThread = null
        releaseCodec()
    }

    private fun releaseCodec() {
        codec?.let { encoder ->
            runCatching { encoder.stop() }
            encoder.release()
        }
        codec = null
        inputSurface?.release()
        inputSurface = null
    }
}
