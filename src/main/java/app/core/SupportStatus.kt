package app.core

/**
 * Whether this device can package the direct stream as fragmented MP4 itself, as last probed
 * (the "native_fmp4_support" preferences the direct streamer writes): OK, UNSUPPORTED, or
 * UNKNOWN when this build of the device was not probed yet.
 */
enum class SupportStatus {
    OK,
    UNSUPPORTED,
    UNKNOWN
}
