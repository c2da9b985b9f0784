package app.core

import androidx.media3.exoplayer.mediacodec.MediaCodecAdapter.Configuration as CodecConfiguration
import androidx.media3.exoplayer.mediacodec.MediaCodecAdapter as CodecAdapter

/**
 * Creates the adapter that drives a media codec for the given configuration.
 */
interface CodecAdapterFactory {
    fun createMediaCodecAdapter(configuration: CodecConfiguration): CodecAdapter?
}
