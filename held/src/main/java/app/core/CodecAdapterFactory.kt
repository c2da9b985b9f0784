package app.core

/**
 * Creates the adapter that drives a media codec for the given configuration.
 */
interface CodecAdapterFactory {
    fun createMediaCodecAdapter(configuration: CodecConfiguration): CodecAdapter?
}
