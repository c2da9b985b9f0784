package app.core

import android.content.Context
import com.obrinex.screenmirroring.casttotv.miracast.ScreenCastApplication
import java.net.InetAddress
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Checks every 10 s (and on each network change) whether the connected TV still answers, and keeps
 * the answer in [reachable]. Started once at app start (StartupTask3 kind 4).
 */
object ReachabilityMonitor {
    @JvmField
    val started = AtomicBoolean(false)

    @JvmField
    var appContext: Context? = null

    /** One daemon thread runs the checks, one after another. */
    @JvmField
    val executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor { r ->
        Thread(r, "CastReachability").apply { isDaemon = true }
    }

    /** Whether the connected TV answered the last check; true while nothing is connected. */
    @JvmField
    @Volatile
    var reachable: Boolean = true

    /** A network change runs a check at once instead of waiting for the next period. */
    @JvmField
    val listener: (NetworkState) -> Unit = { _ -> executor.execute(ReachabilityCheck(3)) }

    fun check() {
        val device = (appContext as? ScreenCastApplication)?.connectedDevice
        val ip = device?.ipAddress
        if (device == null || !device.isConnected || ip.isNullOrEmpty()) {
            reachable = true
            return
        }
        reachable = try {
            InetAddress.getByName(ip).isReachable(1500)
        } catch (e: Exception) {
            false
        }
    }
}

/** The periodic reachability check (kind 3). */
class ReachabilityCheck(@JvmField val kind: Int) : Runnable {
    override fun run() {
        ReachabilityMonitor.check()
    }
}
