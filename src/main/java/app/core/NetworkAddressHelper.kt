package app.core

import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.text.format.Formatter
import android.util.DisplayMetrics
import android.view.WindowManager
import java.net.Inet4Address
import java.net.InetAddress
import java.util.concurrent.ConcurrentLinkedDeque
import java.util.concurrent.ConcurrentLinkedQueue

class NetworkAddressHelper(private val context: Context) {
    /**
     * Taken from the application context, so the manager holds no activity reference.
     */
    private val manager: WifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
    /** The bytes of assets/img.webp, the page's "/favicon.ico". */
    @JvmField
    val favicon = lazy { ResourceProvider(context, 1).invoke() }
    @JvmField
    val windowManagerLazy = lazy { ResourceProvider(context, 2).invoke() }
    private val dequeLazy = lazy { ExecutorFactory(17).create() }
    private val queueLazy = lazy { ExecutorFactory(18).create() }
    @JvmField
    val screenDensity: Int
    /** The web-mirror page: assets/index.html as StartupTask reads it at start. */
    @JvmField
    var hostAddress: String? = null
    @Volatile
    var serverPort = 8086
    @Volatile
    var httpPort = 80
    /** Set while the screen capture feeds the web-mirror stream (ScreenCaptureManager). */
    @JvmField
    @Volatile
    var ready = false
    @JvmField
    var enabled = false
    /** The web-mirror stream is on (the browser or TV is shown the capture): the ready flag. */
    val streamingEnabled: Boolean get() = ready
    /** Set while the frames come from the remote service rather than the screen capture. */
    @JvmField
    @Volatile
    var remoteCaptureEnabled = false

    val queue: ConcurrentLinkedQueue<Any?> get() = queueLazy.value as ConcurrentLinkedQueue<Any?>
    val deque: ConcurrentLinkedDeque<Any?> get() = dequeLazy.value as ConcurrentLinkedDeque<Any?>

    /** The open MJPEG stream clients. */
    @Suppress("UNCHECKED_CAST")
    fun getClients(): ConcurrentLinkedQueue<MjpegStreamClient> = queueLazy.value as ConcurrentLinkedQueue<MjpegStreamClient>

    /** The captured JPEG frames waiting to be streamed, oldest first. */
    @Suppress("UNCHECKED_CAST")
    fun getFrameQueue(): ConcurrentLinkedDeque<ByteArray> = dequeLazy.value as ConcurrentLinkedDeque<ByteArray>

    /**
     * Reading windowManagerLazy here resolves it during construction, so screenDensity is fixed for
     * this helper's lifetime.
     */
    init {
        val metrics = DisplayMetrics()
        val wm = windowManagerLazy.value as WindowManager
        wm.defaultDisplay.getMetrics(metrics)
        screenDensity = metrics.densityDpi
    }

    /** The address a TV browser opens, e.g. http://192.168.1.5:8086. */
    fun getIpAddress(): String = getBaseUrl()

    val ipAddress: String
        @JvmName("ipAddressValue") get() = getBaseUrl()

    fun baseUrl(): String = getBaseUrl()

    /** Where the web-mirror server redirects unknown paths to: its page. */
    fun pageUrl(): String = getBaseUrl()

    fun getBaseUrl(): String {
        var url: InetAddress? = null
        try {
            val ip = getLocalIpAddress(context)
            if (ip != null) url = InetAddress.getByName(ip)
        } catch (e: Exception) {}
        return "http:/$url:$serverPort"
    }

    companion object {
        /**
         * Returns the first IPv4 address of the active network. Otherwise it returns the Wi-Fi
         * address, or null if both lookups throw.
         */
        fun getLocalIpAddress(context: Context): String? {
            try {
                val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val network = cm.activeNetwork
                if (network != null) {
                    val linkProperties = cm.getLinkProperties(network)
                    val ipList = linkProperties?.linkAddresses?.map { it.address }
                    // IPv6 addresses are skipped.
                    val ipv4Only = ipList?.filterIsInstance<Inet4Address>()
                    val firstAddress = ipv4Only?.firstOrNull()
                    val localHost = firstAddress?.hostAddress
                    if (localHost != null && localHost.isNotEmpty()) return localHost
                }
            } catch (e: Exception) {}
            // Fall back to the Wi-Fi connection info
            return try {
                @Suppress("DEPRECATION")
                val wifiMgr = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
                @Suppress("DEPRECATION")
                Formatter.formatIpAddress(wifiMgr.connectionInfo.ipAddress)
            } catch (e: Exception) {
                null
            }
        }
    }
}
