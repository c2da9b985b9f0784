package app.core

/**
 * A user-facing AirPlay error: a string resource and the values its placeholders take (for
 * example the codec name for airplay_error_codec_unsupported); most errors have none.
 */
class ErrorInfo(@JvmField val args: List<Any?>, @JvmField val resId: Int) {
    constructor(resId: Int) : this(emptyList(), resId)
}
