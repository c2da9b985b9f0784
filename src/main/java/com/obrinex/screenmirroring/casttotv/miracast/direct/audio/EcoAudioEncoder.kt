package com.obrinex.screenmirroring.casttotv.miracast.direct.audio

import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaFormat
import com.obrinex.screenmirroring.casttotv.miracast.direct.frame.FrameEco
import com.obrinex.screenmirroring.casttotv.miracast.direct.utils.TimeUtils

/**
 * Encodes the PCM an AudioSource delivers (AAC LC by default) and hands each encoded buffer and
 * the output format to the callback. PCM is fed and output drained on the caller's thread.
 */
class EcoAudioEncoder(private val getAudioData: GetAudioEcoData) {

    private var type: String = MediaFormat.MIMETYPE_AUDIO_AAC
    private var codec: MediaCodec? = null
    private var bitrate = 64 * 1024
    private var sampleRate = 44100
    private var isStereo = true
    private var presentTimeUs = 0L
    @Volatile private var running = false
    private val bufferInfo = MediaCodec.BufferInfo()

    fun setType(type: String) {
        this.type = type
    }

    fun prepareAudioEncoder(bitrate: Int, sampleRate: Int, isStereo: Boolean): Boolean {
        this.bitrate = bitrate
        this.sampleRate = sampleRate
        this.isStereo = isStereo
        return try {
            codec?.release()
            val channels = if (isStereo) 2 else 1
            val format = MediaFormat.createAudioFormat(type, sampleRate, channels)
            format.setInteger(MediaFormat.KEY_BIT_RATE, bitrate)
            format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 1024 * 2 * channels * 4)
            if (type == MediaFormat.MIMETYPE_AUDIO_AAC) {
                format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC)
            }
            val encoder = MediaCodec.createEncoderByType(type)
            encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
            codec = encoder
            true
        } catch (e: Exception) {
            codec = null
            false
        }
    }

    /** Prepares again with the last settings (after a stop). */
    fun prepareAudioEncoder(): Boolean = prepareAudioEncoder(bitrate, sampleRate, isStereo)

    fun start(timestamp: Long) {
        val encoder = codec ?: return
        presentTimeUs = timestamp
        encoder.start()
        running = true
    }

    fun inputPCMData(frameEco: FrameEco) {
        val encoder = codec ?: return
        if (!running) return
        try {
            var offset = frameEco.offset
            var remaining = frameEco.size
            while (remaining > 0 && running) {
                val index = encoder.dequeueInputBuffer(10_000)
                if (index < 0) break
                val input = encoder.getInputBuffer(index) ?: break
                input.clear()
                val count = minOf(remaining, input.remaining())
                input.put(frameEco.buffer, offset, count)
                val pts = TimeUtils.getCurrentTimeMicro() - presentTimeUs
                encoder.queueInputBuffer(index, 0, count, pts, 0)
                offset += count
                remaining -= count
            }
            drain(encoder)
        } catch (e: IllegalStateException) {
            // The codec was stopped from another thread while this block was fed.
        }
    }

    private fun drain(encoder: MediaCodec) {
        while (running) {
            val index = encoder.dequeueOutputBuffer(bufferInfo, 0)
            if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                getAudioData.onAudioFormat(encoder.outputFormat)
                continue
            }
            if (index < 0) return
            val output = encoder.getOutputBuffer(index)
            if (output != null && bufferInfo.size > 0 && (bufferInfo.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0) {
                output.position(bufferInfo.offset)
                output.limit(bufferInfo.offset + bufferInfo.size)
                getAudioData.getAudioData(output, bufferInfo)
            }
            encoder.releaseOutputBuffer(index, false)
        }
    }

    fun stop() {
        running = false
        codec?.let { encoder ->
            runCatching { encoder.stop() }
            encoder.release()
        }
        codec = null
    }
}
