package app.core

/** One encoded frame waiting in EcoAirPlaySender's send queue, with the time it was captured. */
class VideoFrame(
    @JvmField val captureTimeNanos: Long,
    @JvmField val keyFrame: Boolean,
    @JvmField val data: ByteArray
)
