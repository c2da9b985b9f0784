package app.core

import android.media.MediaExtractor

/**
 * One phone video being played to the AirPlay receiver (AirPlayVideoStreamer.activeSession) for
 * the request requestId; a newer request (another item, or stop) ends it.
 * extractor has the H.264 track selected; codecHeader is its SPS and PPS with start codes, put in
 * front of every key frame. audioDecoder is null when the file has no audio the phone can decode.
 */
class VideoPlaybackState(
    @JvmField val requestId: Long,
    @JvmField val path: String,
    @JvmField val extractor: MediaExtractor,
    @JvmField val codecHeader: ByteArray,
    @JvmField val maxSampleSize: Int,
    @JvmField val audioDecoder: AudioDecoder?,
    @JvmField val audioConfig: StreamConfig
) {
    /** Frees the extractors and the audio codec; each release is tried on its own. */
    fun release() {
        runCatching { extractor.release() }
        val audio = audioDecoder ?: return
        runCatching { audio.decoder.stop() }
        runCatching { audio.decoder.release() }
        runCatching { audio.extractor.release() }
    }
}
