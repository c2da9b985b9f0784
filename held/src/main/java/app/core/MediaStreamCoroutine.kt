/*
 * Picks a MIME type for a media URL, serves that URL from a local DlnaMediaServer held by a
 * NetworkHelper, and hands the server's LAN address to a callback on the main thread. The type
 * comes from the platform extension map, or else from an "audio/", "image/" or "video/" prefix
 * plus the URL's extension. With no server yet, a port is drawn from the shared pool and a new
 * server is started; with one running, it is repointed at the new URL and type and keeps its port.
 * The final port is stored in DEVICE_PORT, which the next server start's port check reads.
 */
package app.core

import android.content.Context
import android.webkit.MimeTypeMap
import fi.iki.elonen.NanoHTTPD
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The callback gets (localUrl, mimeType) on success and (null, null) when no server exists or a
 * failure is caught. A mediaType other than the three handled strings runs no branch, so mimeType
 * stays empty and any server from an earlier call is reported unchanged.
 */
internal suspend fun MediaStreamCoroutine(mediaServer: NetworkHelper, url: String, mediaType: String, relaym3u8ts: Boolean, context: Context, callback: (String?, String?) -> Unit) {
    runCatching {
        var mimeType = ""
        // Only reaches a newly built server; a reused server keeps the flag it was created with.
        var isStreaming = relaym3u8ts

        val fileExtension = MimeTypeMap.getFileExtensionFromUrl(url)
        var mimeTypeFromExtension: String? = if (fileExtension != null) {
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension)
        } else {
            null
        }

        // Null is folded into an empty string so each branch needs a single isEmpty check before
        // falling back to the prefix form.
        if (mimeTypeFromExtension == null) {
            mimeTypeFromExtension = ""
        }

        when (mediaType) {
            "TYPE_AUDIO" -> {
                if (mimeTypeFromExtension.isEmpty()) {
                    mimeTypeFromExtension = "audio/" + url.toFileExtension()
                }
                mimeType = mimeTypeFromExtension
                val server = mediaServer.server
                if (server == null) {
                    // A fresh port is taken only when creating a server; each check below bumps it
                    // by one at most, once for the reserved set and once for the port stored by
                    // the previous call.
                    mediaServer.port = Base.portPool.nextPort()
                    // Skip ports that are reserved for other services
                    if (mediaServer.port == 8060 || mediaServer.port == 8066 || mediaServer.port == 8088 || mediaServer.port == 8082) {
                        mediaServer.port = mediaServer.port.plus(1)
                    }
                    if (mediaServer.port == DEVICE_PORT) {
                        mediaServer.port = mediaServer.port.plus(1)
                    }
                    val newServer = DlnaMediaServer(url, mediaServer.port, mimeType, isStreaming)
                    // NanoHTTPD start with a 5000 ms socket read timeout and a daemon listener
                    // thread.
                    newServer.start(5000, true)
                    mediaServer.server = newServer
                } else {
                    // The reused server keeps its port, so the URL reported below stays the same
                    // across calls.
                    server.filePath = url
                    mediaServer.server?.mimeType = mimeType
                    if (mediaServer.server != null) {
                        mapOf(Pair("", ""))
                        mapOf(Pair("", ""))
                        mapOf(Pair("", ""))
                        NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.NOT_FOUND, "text/plain", "Not Found")
                    }
                }
            }

            "TYPE_IMAGE" -> {
                if (mimeTypeFromExtension.isEmpty()) {
                    mimeTypeFromExtension = "image/" + url.toFileExtension()
                }
                mimeType = mimeTypeFromExtension
                val server = mediaServer.server
                if (server == null) {
                    mediaServer.port = Base.portPool.nextPort()
                    // Skip ports that are reserved for other services
                    if (mediaServer.port == 8060 || mediaServer.port == 8066 || mediaServer.port == 8088 || mediaServer.port == 8082) {
                        mediaServer.port = mediaServer.port.plus(1)
                    }
                    if (mediaServer.port == DEVICE_PORT) {
                        mediaServer.port = mediaServer.port.plus(1)
                    }
                    val newServer = DlnaMediaServer(url, mediaServer.port, mimeType, isStreaming)
                    newServer.start(5000, true)
                    mediaServer.server = newServer
                } else {
                    server.filePath = url
                    mediaServer.server?.mimeType = mimeType
                    if (mediaServer.server != null) {
                        mapOf(Pair("", ""))
                        mapOf(Pair("", ""))
                        mapOf(Pair("", ""))
                        NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.NOT_FOUND, "text/plain", "Not Found")
                    }
                }
            }

            "TYPE_VIDEO" -> {
                if (mimeTypeFromExtension.isEmpty()) {
                    mimeTypeFromExtension = "video/" + url.toFileExtension()
                }
                mimeType = mimeTypeFromExtension
                val server = mediaServer.server
                if (server == null) {
                    mediaServer.port = Base.portPool.nextPort()
                    // Skip ports that are reserved for other services
                    if (mediaServer.port == 8060 || mediaServer.port == 8066 || mediaServer.port == 8088 || mediaServer.port == 8082) {
                        mediaServer.port = mediaServer.port.plus(1)
                    }
                    if (mediaServer.port == DEVICE_PORT) {
                        mediaServer.port = mediaServer.port.plus(1)
                    }
                    val newServer = DlnaMediaServer(url, mediaServer.port, mimeType, isStreaming)
                    newServer.start(5000, true)
                    mediaServer.server = newServer
                } else {
                    server.filePath = url
                    mediaServer.server?.mimeType = mimeType
                    if (mediaServer.server != null) {
                        mapOf(Pair("", ""))
                        mapOf(Pair("", ""))
                        mapOf(Pair("", ""))
                        NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.NOT_FOUND, "text/plain", "Not Found")
                    }
                }
            }
        }

        if (mediaServer.server != null) {
            mediaServer.localUrl = "http://" + NetworkHelper.getLocalIpAddress(context) + ":" + mediaServer.port
            withContext(Dispatchers.Main) {
                callback(mediaServer.localUrl, mimeType)
            }
        } else {
            withContext(Dispatchers.Main) {
                callback(null, null)
            }
        }
        // Runs after the callback, also when no server exists, so a later call that has to start a
        // new server steps past this port.
        DEVICE_PORT = mediaServer.port
    }.onFailure {
        // Exceptions anywhere above, including an IOException from a failed server start, end here
        // and are reported as (null, null) on the main thread.
        withContext(Dispatchers.Main) {
            callback(null, null)
        }
    }
}
