package app.core

// Passes the stored request to AirPlayPhotoStreamer.sendPhoto and returns its result
class DelayedRequest(
    val requestId: Long,
    val ip: String,
    val useLooping: Boolean
) {

    suspend fun run(): Any? {
        // Each run builds a new callback from ip and 1.
        val callback = RequestCallback(ip, 1)
        return AirPlayPhotoStreamer.sendPhoto(requestId, ip, useLooping, callback)
    }
}
