/*
 * Checks whether the Connect SDK device currently in use still answers on the network and drops it
 * from discovery when it does not. probeDevice returns true, false, or null for unknown. It tries
 * an HTTP GET to the first non-blank service application URL, otherwise a TCP connect to the
 * device IP. waitForReachable retries with one-second pauses and removes the device as soon as the
 * combined result is false. checkConnection counts consecutive false probes per device and removes
 * it on the third. Both compare the active device by identity before removing, so a device that
 * was swapped in meanwhile is not touched. failureCount and failureDevice are volatile because
 * these calls may run on different threads.
 */
package app.core

import android.content.Context
import android.net.Network
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.discovery.DiscoveryManager
import com.obrinex.screenmirroring.casttotv.miracast.ScreenCastApplication
import java.net.HttpURLConnection
import java.net.InetSocketAddress
import java.net.Socket
import java.net.URL
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.atomic.AtomicBoolean

object ConnectSdkReachability {

    val isBusy = AtomicBoolean(false)
    val limiter = LazyValue2(LazyInitializer(24))
    val scheduler: ScheduledExecutorService =
        Executors.newSingleThreadScheduledExecutor(NamedThreadFactory5(5))

    /**
     * Sử dụng biến volatile để đảm bảo tính nhất quán giữa các luồng.
     */
    @Volatile var appContext: Context? = null
    /**
     * Consecutive false probes for failureDevice; set back to 0 on a true probe, a device change,
     * a disconnect, a successful waitForReachable, and when it reaches 3.
     */
    @Volatile var failureCount: Int = 0
    /**
     * Device that failureCount belongs to, compared by identity.
     */
    @Volatile private var failureDevice: ConnectableDevice? = null

    val worker: ExecutorService = Executors.newSingleThreadExecutor(NamedThreadFactory5(6))
    val reachabilityHandler = ReachabilityHandler()

    /**
     * Probes at most connectRetry times and stops at the first non-false result; with connectRetry
     * 3 and results false, false, true, it makes three probes and sleeps about 2 s. Returns null
     * when there is no active device or the device changed during the loop.
     */
    fun waitForReachable(connectRetry: Int): Boolean? {
        val deviceBefore = getActiveDevice() ?: return null

        val results = ArrayList<Boolean?>(connectRetry)
        while (results.size < connectRetry) {
            if (results.isNotEmpty()) {
                Thread.sleep(1000)
            }
            // Thiết bị đã thay đổi trong lúc chờ
            if (getActiveDevice() !== deviceBefore) return null
            val result = probeDevice(deviceBefore)
            results.add(result)
            if (result != false) break
        }

        // CastUtils.combineBooleans reduces the collected results to a single outcome.
        val result = CastUtils.combineBooleans(connectRetry, results)

        return when (result) {
            true -> {
                failureCount = 0
                true
            }
            false -> {
                val deviceNow = getActiveDevice()
                // The device is removed only if it is still the active one.
                if (deviceNow === deviceBefore) {
                    failureCount = 0
                    deviceBefore.removeDeadDevice()
                }
                false
            }
            null -> null
        }
    }

    fun getActiveDevice(): ConnectableDevice? {
        if (!AirPlayCheck.isConnected()) return null
        if (AirPlayCheck.connectionType != ConnectionType.CONNECT_SDK) return null

        // Yields null until appContext is set to a ScreenCastApplication.
        val app = appContext as? ScreenCastApplication ?: return null
        return app.connectedDevice
    }

    /**
     * Kiểm tra thông báo lỗi trong chuỗi nguyên nhân có cho biết mạng không truy cập được hay không.
     */
    fun Exception.isNetworkUnreachable(): Boolean {
        // Walks the whole cause chain, so a matching message at any depth counts.
        val messages = generateSequence<Throwable>(this) { it.cause }
            .mapNotNull { it.message }
            .joinToString(separator = " ")
        return "ENETUNREACH" in messages || "EPERM" in messages || "Network is unreachable" in messages
    }

    fun probeDevice(deviceSnapshot: ConnectableDevice): Boolean? {
        // 1. Thiết bị FireTV: không kiểm tra
        val fireTvSvc = deviceSnapshot.getServiceByName("FireTV")
        // FireTV devices are never probed and always count as unknown.
        if (fireTvSvc != null) {
            return null
        }

        // 2. Kiểm tra qua URL của dịch vụ
        val upnpUrl = deviceSnapshot.services
            ?.asSequence()
            ?.mapNotNull { it.serviceDescription }
            ?.mapNotNull { it.applicationURL }
            ?.firstOrNull { it.isNotBlank() }

        // This branch always returns, so the socket fallback below runs only when no service has a
        // non-blank application URL.
        if (upnpUrl != null) {
            return try {
                val url = URL(upnpUrl)
                var network: Network? = NetworkInfo2.state.network
                if (network != null) {
                    val boundNetwork = network
                    // Chỉ dùng network nếu có thể gắn socket vào nó
                    val bound = runCatching {
                        Socket().use { socket -> boundNetwork.bindSocket(socket) }
                    }
                    if (bound.isFailure) {
                        network = null
                    }
                }
                val connection =
                    (network?.openConnection(url) ?: url.openConnection()) as HttpURLConnection
                try {
                    connection.requestMethod = "GET"
                    connection.connectTimeout = 2000
                    connection.readTimeout = 2000
                    // Any HTTP status, including error codes, counts as reachable; a responseCode
                    // of -1 means no valid HTTP response, which gives false.
                    connection.responseCode > 0
                } finally {
                    runCatching { connection.disconnect() }
                }
            } catch (e: Exception) {
                // Unreachable-network errors give null, so callers do not count them as a device
                // failure; any other error gives false.
                if (e.isNetworkUnreachable()) null else false
            }
        }

        // 3. Fallback kiểm tra qua Socket (Port có thể open)
        val ipAddress = deviceSnapshot.ipAddress
        // Only a non-blank address that PriceSanitizer.isIpAddress accepts is probed; otherwise
        // the result is null.
        if (!ipAddress.isNullOrBlank() && PriceSanitizer.isIpAddress(ipAddress)) {
            // Uses the first positive service port, or 80 when no service gives one.
            val port = deviceSnapshot.services
                ?.asSequence()
                ?.mapNotNull { it.serviceDescription?.port }
                ?.firstOrNull { it > 0 }
                ?: 80
            return try {
                val network = NetworkInfo2.state.network
                val socket = if (network != null) {
                    val candidate = Socket()
                    val res = runCatching { network.bindSocket(candidate) }
                    if (res.isFailure) {
                        // The failed candidate is closed before an unbound socket replaces it.
                        runCatching { candidate.close() }
                        Socket() // Fallback to default if bind fails
                    } else {
                        candidate
                    }
                } else {
                    Socket()
                }

                socket.use {
                    // 2000 ms connect timeout; a completed connect means reachable.
                    it.connect(InetSocketAddress(ipAddress, port), 2000)
                    true
                }
            } catch (e: Exception) {
                if (e.isNetworkUnreachable()) null else false
            }
        }

        return null // Không tìm thấy cấu hình hỗ trợ
    }

    fun ConnectableDevice.removeDeadDevice() {
        // Errors from DiscoveryManager are swallowed.
        runCatching {
            DiscoveryManager.getInstance()?.removeDeadDevice(this)
        }
    }

    fun checkConnection() {
        // A disconnect clears the failure streak.
        if (!AirPlayCheck.isConnected()) {
            failureCount = 0
            return
        }
        when (AirPlayCheck.connectionType) {
            ConnectionType.CONNECT_SDK -> {
                val deviceNode = getActiveDevice()
                if (deviceNode == null) return
                if (deviceNode !== failureDevice) {
                    failureDevice = deviceNode
                    failureCount = 0
                }

                val isReachable = probeDevice(deviceNode)

                // An unknown result leaves the counter unchanged.
                if (isReachable == null) return

                if (isReachable) {
                    failureCount = 0 // Reset
                } else {
                    // Three false probes in a row on the same device reach 3, which resets the
                    // count and removes the device if it is still active; a true probe in between
                    // restarts the streak.
                    failureCount++
                    if (failureCount >= 3) {
                        failureCount = 0 // Reset
                        val nodeToRemove = getActiveDevice()
                        if (nodeToRemove != null && nodeToRemove === deviceNode) {
                            nodeToRemove.removeDeadDevice()
                        }
                    }
                }
            }
            else -> {}
        }
    }
}
