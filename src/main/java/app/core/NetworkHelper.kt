package app.core

import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.text.format.Formatter
import com.connectsdk.core.MediaInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.net.Inet4Address

/**
 * Resolves this device's LAN IP, starts/stops the [DlnaMediaServer], and builds the
 * ConnectSDK [MediaInfo] for a given local URL.
 */
public class NetworkHelper {
    private var server: DlnaMediaServer? = null
    public var localUrl: String? = null
        private set
    public var port: Int = 0
        private set

    private var job: Job? = null

    /** Serves [localFilePath] from a local server in the background, then invokes [onReady]. */
    public fun startServing(
        context: Context,
        localFilePath: String,
        mimeType: String?,
        seekSupport: Boolean,
        onReady: ((String, Int) -> Unit)?,
    ) {
        // Cancels any earlier launch still running and stops its server, so a new call supersedes
        // it.
        stop()
        // Address lookup and server creation run on the IO dispatcher, and onReady is invoked from
        // that background thread.
        job = CoroutineScope(Dispatchers.IO).launch {
            val localIpAddress = getLocalIpAddress(context)
            val newServer = DlnaMediaServer(localFilePath, 0, mimeType, seekSupport)
            newServer.start(5000, true)
            if (!isActive) {
                newServer.stop()
                return@launch
            }
            server = newServer
            port = newServer.listeningPort

            val url = "http://$localIpAddress:$port"
            localUrl = url
            onReady?.invoke(url, port)
        }
    }

    public fun stop() {
        job?.cancel(null)
        job = null
        server?.stop()
        server = null
    }

    public companion object {
        /**
         * Returns the device IP address on the active network.
         * Uses LinkProperties first, falls back to WifiManager.
         */
        public fun getLocalIpAddress(context: Context): String {
            // Method 1: via the active network's link properties
            try {
                val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val network = cm.activeNetwork
                if (network != null) {
                    val linkProps = cm.getLinkProperties(network)
                    val hostAddress = linkProps?.linkAddresses
                        ?.map { it.address }
                        ?.filterIsInstance<Inet4Address>()
                        ?.firstOrNull()
                        ?.hostAddress
                    // A null or empty result falls through to the WifiManager lookup.
                    if (!hostAddress.isNullOrEmpty()) return hostAddress
                }
            } catch (_: Exception) {}

            // Method 2: via WifiManager (legacy fallback)
            return try {
                val wm = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
                // formatIpAddress turns the integer address into dotted form. Any exception here
                // yields an empty string instead of throwing.
                Formatter.formatIpAddress(wm.connectionInfo.ipAddress)
            } catch (_: Exception) { "" }
        }

        /**
         * Build a [MediaInfo] object for a locally served file.
         */
        @JvmStatic public fun buildMediaInfo(urlLocal: String, mineType: String, fileName: String): MediaInfo {

            return MediaInfo.Builder(urlLocal, mineType)
                .setTitle(fileName)
                .setDescription("CastDuo - TV Cast")
                .build()
        }
    }
}
