package app.core

/**
 * How an AirPlay stream is tuned for a receiver: audio latency, forward error correction
 * (robust), frame sync and the highest frame rate. Receivers built into TVs get more latency and
 * FEC than Apple TVs; a weak Wi-Fi signal adds both.
 */
class ConnectionProfile(
    @JvmField val label: String,
    @JvmField val latencyMs: Int,
    @JvmField val robust: Boolean,
    @JvmField val frameSync: Boolean,
    @JvmField val maxFps: Int,
) {
    companion object {
        @JvmStatic
        fun resolve(vendor: VendorRecord?, audio: Boolean, brand: TvBrand?, weakSignal: Boolean): ConnectionProfile {
            val appleTv = vendor?.vendorName?.contains("apple", ignoreCase = true) == true
            val tv = !appleTv && (brand == TvBrand.SAMSUNG || brand == TvBrand.ROKU || vendor != null)
            return when {
                weakSignal -> ConnectionProfile("weak signal", 500, true, false, 30)
                tv -> ConnectionProfile("tv receiver", 400, audio, false, 30)
                else -> ConnectionProfile("apple tv", 250, false, true, 60)
            }
        }
    }
}
