package app.core

import android.content.Context
import com.connectsdk.discovery.DiscoveryManager

/**
 * A one-off search of the local network for TVs (a burst of discovery requests), run when a cast
 * screen finds the network available. One search runs at a time.
 */
object NetworkScanner {

    @Volatile
    private var scanning = false

    @JvmStatic
    fun isScanning(): Boolean = scanning

    @JvmStatic
    fun scan(context: Context) {
        if (scanning) return
        scanning = true
        try {
            ScanController.init(context)
            DiscoveryManager.getInstance().burstSearch()
        } catch (e: Exception) {
            // No discovery on this network; the next network change tries again.
        } finally {
            scanning = false
        }
    }
}
