package app.core

import android.content.Context
import android.util.Log
import java.net.HttpURLConnection
import java.net.URL

/**
 * kind selects the branch, and each branch casts the untyped arguments to its own types. A
 * mismatch throws ClassCastException when run.
 */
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
            0 -> (scope as ConnectDispatcher).dispatch(
                AirPlayConnectTask(
                    host as DeviceConnector2,
                    callback as Applier,
                    keyCode as Throwable,
                    context as () -> Any?,
                ),
            )
            1 -> {
                try {
                    val connection = (scope as CastConnectionHolder).connection
                    val name = host as String
                    val pendingCall = connection.findPendingCall(name)
                    // Any failure while finding or completing the call invokes callback instead.
                    pendingCall?.onComplete(Transform2(9, keyCode as ActionRunner, context as ActionRunner))
                } catch (e: Exception) {
                    (callback as ActionRunner).invoke()
                }
            }
            else -> {
                val ipAddress = host as String
                val keyName = keyCode as String
                val ctx = context as Context
                var success = false
                val result = runCatching {
                    // POSTs an empty body to the device's keypress endpoint on port 8060; both
                    // timeouts are 2 seconds.
                    val connection = URL("http://$ipAddress:8060/keypress/$keyName").openConnection() as HttpURLConnection
                    try {
                        connection.requestMethod = "POST"
                        connection.connectTimeout = 2_000
                        connection.readTimeout = 2_000
                        connection.doOutput = true
                        connection.setFixedLengthStreamingMode(0)
                        connection.connect()
                        // A non-200 reply triggers a reconnect and reports false.
                        success = if (connection.responseCode != 200) {
                            DeviceConnector.connectDevice(ctx, ipAddress, keyName)
                            false
                        } else true
                        Log.d("RokuEcpControl", "$keyName → ${connection.responseCode}")
                    } finally {
                        // A failing disconnect is swallowed so it cannot turn a delivered keypress
                        // into a failure.
                        runCatching { connection.disconnect() }
                    }
                }
                // An exception also reconnects. The callback is optional and gets false on every
                // failure.
                if (result.isFailure) DeviceConnector.connectDevice(ctx, ipAddress, keyName)
                (callback as Applier?)?.apply(success)
            }
        }
    }
}
