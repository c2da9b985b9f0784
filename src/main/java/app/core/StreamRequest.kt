package app.core

/**
 * A request for the AirPlay stream: who held it before (source) and whether that holder's
 * recorder has stopped (holdStopped).
 */
data class StreamRequest(val source: CaptureSource?, val holdStopped: Boolean = false) {
    val oldRecorderStopped: Boolean get() = holdStopped
}
