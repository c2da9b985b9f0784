package app.core

import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.util.Log
import java.io.ByteArrayOutputStream

/** Single-picture H.264 encoding for the AirPlay photo stream. */
object H264Codec {
    private const val TIMEOUT_US = 10_000L
    private const val MAX_WAIT_MS = 2_000L

    /**
     * Encodes the frame as one IDR picture with the receiver's profile_idc and level_idc
     * (VideoCodecUtil.mapProfileLevel turns them into MediaCodec constants). Returns the parameter
     * sets and the picture as AVCC (each NAL unit behind its 4-byte big-endian length), or null when
     * no encoder takes the frame or none is produced within 2 s.
     */
    @JvmStatic
    fun encodeFrame(sourceFrame: DisplayFrame, profile: Int, level: Int): ByteArray? {
        val codec = try {
            MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC)
        } catch (e: Exception) {
            Log.e("CastApV3Photo", "không có encoder H.264", e)
            return null
        }
        try {
            val format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, sourceFrame.width, sourceFrame.height)
            format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible)
            format.setInteger(MediaFormat.KEY_BIT_RATE, sourceFrame.width * sourceFrame.height * 4)
            format.setInteger(MediaFormat.KEY_FRAME_RATE, 30)
            format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1)
            val profileLevel = VideoCodecUtil.mapProfileLevel(profile, level)
            format.setInteger(MediaFormat.KEY_PROFILE, (profileLevel.first as Number).toInt())
            format.setInteger(MediaFormat.KEY_LEVEL, (profileLevel.second as Number).toInt())
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
            codec.start()

            val annexB = ByteArrayOutputStream()
            val info = MediaCodec.BufferInfo()
            var inputDone = false
            val deadline = System.currentTimeMillis() + MAX_WAIT_MS
            while (System.currentTimeMillis() < deadline) {
                if (!inputDone) {
                    val inIndex = codec.dequeueInputBuffer(TIMEOUT_US)
                    if (inIndex >= 0) {
                        val image = codec.getInputImage(inIndex)
                        if (image != null) {
                            writePlanes(sourceFrame, image)
                            codec.queueInputBuffer(inIndex, 0, sourceFrame.yuv.size, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
                        } else {
                            val buffer = codec.getInputBuffer(inIndex) ?: return null
                            buffer.clear()
                            buffer.put(sourceFrame.yuv)
                            codec.queueInputBuffer(inIndex, 0, sourceFrame.yuv.size, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
                        }
                        inputDone = true
                    }
                }
                val outIndex = codec.dequeueOutputBuffer(info, TIMEOUT_US)
                if (outIndex >= 0) {
                    val out = codec.getOutputBuffer(outIndex)
                    if (out != null && info.size > 0) {
                        val bytes = ByteArray(info.size)
                        out.position(info.offset)
                        out.get(bytes)
                        annexB.write(bytes)
                    }
                    val keyFrame = info.flags and MediaCodec.BUFFER_FLAG_KEY_FRAME != 0
                    val end = info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0
                    codec.releaseOutputBuffer(outIndex, false)
                    if ((keyFrame && info.size > 0) || end) break
                }
            }
            val encoded = annexB.toByteArray()
            return if (encoded.isEmpty()) null else annexBToAvcc(encoded)
        } catch (e: Exception) {
            Log.e("CastApV3Photo", "nén ảnh thất bại", e)
            return null
        } finally {
            runCatching { codec.stop() }
            codec.release()
        }
    }

    private fun writePlanes(frame: DisplayFrame, image: android.media.Image) {
        val planes = image.planes
        val w = frame.width
        val h = frame.height
        val cw = (w + 1) / 2
        val ch = (h + 1) / 2
        val offsets = intArrayOf(0, w * h, w * h + cw * ch)
        for (p in 0 until 3) {
            val plane = planes[p]
            val buffer = plane.buffer
            val pw = if (p == 0) w else cw
            val ph = if (p == 0) h else ch
            for (row in 0 until ph) {
                for (col in 0 until pw) {
                    buffer.put(row * plane.rowStride + col * plane.pixelStride, frame.yuv[offsets[p] + row * pw + col])
                }
            }
        }
    }

    /** Rewrites Annex-B start codes (00 00 01 / 00 00 00 01) as 4-byte NAL lengths. */
    private fun annexBToAvcc(data: ByteArray): ByteArray {
        val starts = ArrayList<Int>()
        val codeLengths = ArrayList<Int>()
        var i = 0
        while (i + 2 < data.size) {
            if (data[i].toInt() == 0 && data[i + 1].toInt() == 0) {
                if (data[i + 2].toInt() == 1) {
                    starts.add(i + 3); codeLengths.add(3); i += 3; continue
                }
                if (i + 3 < data.size && data[i + 2].toInt() == 0 && data[i + 3].toInt() == 1) {
                    starts.add(i + 4); codeLengths.add(4); i += 4; continue
                }
            }
            i++
        }
        if (starts.isEmpty()) return data
        val out = ByteArrayOutputStream()
        for (n in starts.indices) {
            val begin = starts[n]
            val end = if (n + 1 < starts.size) starts[n + 1] - codeLengths[n + 1] else data.size
            val length = end - begin
            out.write(length ushr 24 and 0xFF)
            out.write(length ushr 16 and 0xFF)
            out.write(length ushr 8 and 0xFF)
            out.write(length and 0xFF)
            out.write(data, begin, length)
        }
        return out.toByteArray()
    }
}
