package com.obrinex.screenmirroring.casttotv.miracast.direct.video

import android.media.MediaCodec
import android.media.MediaFormat
import java.nio.ByteBuffer

/**
 * Receives the video encoder's output: each encoded buffer, the output format, and the parameter
 * sets (SPS, PPS; VPS for HEVC) taken from it.
 */
interface GetVideoEcoData {
    fun getVideoEcoData(videoBuffer: ByteBuffer, info: MediaCodec.BufferInfo)
    fun onVideoEcoFormat(mediaFormat: MediaFormat)
    fun onVideoEcoInfo(sps: ByteBuffer, pps: ByteBuffer?, vps: ByteBuffer?)
}
