package app.core

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONObject

/**
 * The media player of a Samsung TV reached through its Smart View service: a websocket to the
 * service's channel (ws://host:port/api/v2/channels/<channel>) on which the app emits player
 * events (ms.channel.emit with event, data and the receiver, "host" for the TV side).
 */
class SmartViewPlayer(val mediaChannel: ServiceChannel) {

    /** The player's channel: publish(event, data, to) sends one event to the TV. */
    @JvmField
    val channel = Channel()

    @Volatile
    private var socket: WebSocket? = null

    /** Opens the websocket once; later calls keep the open one. */
    @Synchronized
    fun connect() {
        if (socket != null) return
        val serviceUri = mediaChannel.service.uri
        val host = serviceUri.host ?: return
        val port = if (serviceUri.port > 0) serviceUri.port else 8001
        val url = "ws://$host:$port/api/v2/channels/${mediaChannel.uri}"
        socket = client.newWebSocket(Request.Builder().url(url).build(), object : WebSocketListener() {
            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                forget(webSocket)
                webSocket.close(1000, null)
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                forget(webSocket)
            }
        })
    }

    /** Drops the given websocket if it is still the current one, so connect opens a new one. */
    @Synchronized
    private fun forget(webSocket: WebSocket) {
        if (socket === webSocket) socket = null
    }

    /** Stops what the TV's player plays. */
    fun stop() {
        channel.publish("playerControl", "stop", "host")
    }

    /** Closes the websocket. */
    @Synchronized
    fun release() {
        socket?.close(1000, null)
        socket = null
    }

    inner class Channel {
        fun publish(event: String, data: Any?, to: String) {
            val params = JSONObject()
            params.put("event", event)
            params.put("data", data ?: JSONObject.NULL)
            params.put("to", to)
            val message = JSONObject()
            message.put("method", "ms.channel.emit")
            message.put("params", params)
            socket?.send(message.toString())
        }
    }

    companion object {
        private val client by lazy { OkHttpClient() }
    }
}
