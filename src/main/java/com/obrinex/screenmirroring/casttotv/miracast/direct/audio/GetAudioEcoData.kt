package com.obrinex.screenmirroring.casttotv.miracast.direct.audio

import android.media.MediaCodec
import android.media.MediaFormat
import java.nio.ByteBuffer

/** Receives the audio encoder's output: each encoded buffer, and the output format once known. */
interface GetAudioEcoData {
    fun getAudioData(audioBuffer: ByteBuffer, info: MediaCodec.BufferInfo)
    fun onAudioFormat(mediaFormat: MediaFormat)
}
