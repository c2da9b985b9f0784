package app.core

/**
 * Where the probe of the phone's own fragmented MP4 muxing stands (DirectStreamer.waitForMuxReady):
 * still waiting for frames, passed, failed, given up after its time, or not possible here.
 */
enum class MuxState {
    WAIT,
    PASS,
    FAILED,
    TIMEOUT,
    UNSUPPORTED
}
