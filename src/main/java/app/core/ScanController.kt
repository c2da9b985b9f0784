package app.core

import android.content.Context
import com.connectsdk.discovery.DiscoveryManager

/**
 * The cast screens' device scan: Connect SDK discovery started when a scan view opens and
 * stopped when it closes. isScanning is the state the screens read and clear.
 */
object ScanController {

    /** The discovery manager, once init has run. */
    @JvmStatic
    var instance: DiscoveryManager? = null

    @JvmStatic
    @Volatile
    var isScanning: Boolean = false

    /** Creates the shared discovery manager for the application on first use. */
    @JvmStatic
    fun init(context: Context) {
        if (instance == null) {
            DiscoveryManager.init(context.applicationContext)
            instance = DiscoveryManager.getInstance()
        }
    }

    @JvmStatic
    fun startScan() {
        isScanning = true
        runCatching { (instance ?: DiscoveryManager.getInstance()).start() }
    }

    @JvmStatic
    fun stopScan() {
        isScanning = false
        runCatching { (instance ?: DiscoveryManager.getInstance()).stop() }
    }
}
