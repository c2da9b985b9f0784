package app.core

import java.net.InetSocketAddress
import java.net.Socket
import java.util.concurrent.Executors
import java.util.concurrent.Future

/** Checks that a TV answers on a TCP port (AirPlay's 7000 by default) before connecting to it. */
object PortProbe {
    private const val TIMEOUT_MS = 3000
    private val executor = Executors.newCachedThreadPool()

    /** The callback gets whether the port accepted a connection, on the probe's thread. */
    @JvmStatic
    fun probe(host: String?, port: Int, callback: (Boolean) -> Unit): Future<*> = executor.submit {
        val reachable = host != null && runCatching {
            Socket().use { it.connect(InetSocketAddress(host, port), TIMEOUT_MS) }
        }.isSuccess
        callback(reachable)
    }
}
