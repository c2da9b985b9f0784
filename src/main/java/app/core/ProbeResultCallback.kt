package app.core

import android.os.Handler
import android.os.Looper

/**
 * The answer of the device-scan screen's AirPlay port probe. Only the latest probe of a live
 * screen counts: a reachable receiver is connected, an unreachable one ends the attempt and the
 * list is scanned again.
 */
class ProbeResultCallback(
    private val generation: Int,
    private val fragment: DeviceScanFragment,
    private val ip: String?,
) : (Boolean) -> Unit {
    override fun invoke(reachable: Boolean) {
        Handler(Looper.getMainLooper()).post {
            if (generation != fragment.scanGeneration || !fragment.isAlive()) return@post
            val position = fragment.routers.indexOfFirst { it.ipAddress != null && it.ipAddress == ip }
            if (reachable && position >= 0) {
                fragment.connectViaSdk(fragment.routers[position], position)
            } else {
                fragment.stopConnecting(false)
                fragment.scanWithFlags(3)
            }
        }
    }
}
