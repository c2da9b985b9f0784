/*
 * Sends a key press to the device at host by POSTing an empty body to its HTTP keypress endpoint
 * on port 8060, then reports the result to callback; whatever kind is set, this is the only path
 * run takes. success becomes true only for a 200 response. A non-200 reply or any exception falls
 * back to DeviceConnector.connectDevice with the same context, address and key.
 */
package app.core

import android.content.Context
import android.util.Log
import java.net.HttpURLConnection
import java.net.URL

internal class NetworkCommandTask(
    private val kind: Int,
    private val scope: Any?,
    private val host: Any?,
    private val callback: Any?,
    private val keyCode: Any?,
    private val context: Any?,
) : Runnable {
    override fun run() {
        when (kind) {
            // Kinds 0 (ConnectDispatcher/AirPlayConnectTask) and 1 (CastConnectionHolder pending call) moved to held/copies/app/core/NetworkCommandTask.roles.kt: nothing constructs them
            else -> {
                val ipAddress = host as String
                val keyName = keyCode as String
                val ctx = context as Context
                var success = false
                val result = runCatching {
                    val connection = URL("http://$ipAddress:8060/keypress/$keyName").openConnection() as HttpURLConnection
                    try {
                        connection.requestMethod = "POST"
                        connection.connectTimeout = 2_000
                        connection.readTimeout = 2_000
                        connection.doOutput = true
                        // Zero-length fixed streaming sends the POST with no body. Connecting and
                        // reading each give up after 2 seconds.
                        connection.setFixedLengthStreamingMode(0)
                        connection.connect()
                        success = if (connection.responseCode != 200) {
                            DeviceConnector.connectDevice(ctx, ipAddress, keyName)
                            false
                        } else true
                        Log.d("RokuEcpControl", "$keyName → ${connection.responseCode}")
                    } finally {
                        runCatching { connection.disconnect() }
                    }
                }
                // runCatching absorbs exceptions from the request, timeouts included, and they
                // take the same fallback; the callback still runs, with false.
                if (result.isFailure) DeviceConnector.connectDevice(ctx, ipAddress, keyName)
                (callback as Applier?)?.apply(success)
            }
        }
    }
}
