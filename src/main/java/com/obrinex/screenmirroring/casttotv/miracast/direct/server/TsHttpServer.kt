/*
 * Serves one live MPEG-TS stream over HTTP. A pump thread copies bytes from tsReadFd into a shared
 * TsChunkBuffer. Each GET of /stream.ts gets a chunked response read through a new
 * TsBufferInputStream over that buffer. Only one viewer is kept, because a new request closes the
 * previous stream. startServer launches the listener and the pump together, and stopServer takes
 * them down in an order that lets the pump's blocking read end.
 */
package com.obrinex.screenmirroring.casttotv.miracast.direct.server

import android.util.Log
import com.obrinex.screenmirroring.casttotv.miracast.direct.buffer.TsBufferInputStream
import com.obrinex.screenmirroring.casttotv.miracast.direct.buffer.TsChunkBuffer
import fi.iki.elonen.NanoHTTPD
import java.io.BufferedInputStream
import java.io.InputStream
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

class TsHttpServer(
    private val tsReadFd: InputStream,
    port: Int = 8083,
    private val onClientConnect: () -> Unit = {},
    private val onClientDisconnect: () -> Unit = {},
    private val onError: (Exception) -> Unit = {}
) : NanoHTTPD(port) {

    private val TAG = "TsHttpServer"

    // The buffer gets 16 and 5000 as its arguments, and the pump reads through a 32 KiB
    // BufferedInputStream in pieces of at most 8192 bytes.
    private val BUFFER_MAX_CHUNKS = 16
    private val BUFFER_READ_TIMEOUT = 5000L
    private val PUMP_BUFFER_SIZE = 32 * 1024
    private val CHUNK_SIZE = 8192

    private val buffer = TsChunkBuffer(BUFFER_MAX_CHUNKS, BUFFER_READ_TIMEOUT)

    private val running = AtomicBoolean(false)
    // Holds the active viewer's stream, or null. It is swapped atomically because request threads,
    // the stream's callback and stopServer all touch it.
    private val currentClient = AtomicReference<TsBufferInputStream?>(null)

    // The thread is created once per instance, so only the first successful startServer starts it.
    // As a daemon it does not keep the process alive.
    private val pumpThread = Thread(::runPumpThread, "TsPumpThread").apply {
        isDaemon = true
        priority = Thread.MAX_PRIORITY
    }

    private fun runPumpThread() {
        val input = BufferedInputStream(tsReadFd, PUMP_BUFFER_SIZE)
        val chunk = ByteArray(CHUNK_SIZE)

        try {
            while (running.get()) {
                // A negative count means end of stream and ends the loop. A zero-length read just
                // retries.
                val n = input.read(chunk)
                if (n < 0) break
                if (n == 0) continue

                buffer.write(chunk, n)
            }
        } catch (e: Exception) {
            // Errors raised after running was cleared, such as those from stopServer closing
            // tsReadFd, are not reported.
            if (running.get()) onError(e)
        } finally {
            // Every exit path, normal or failed, marks the buffer closed before the input is
            // closed.
            buffer.markClosed()
            try {
                input.close()
            } catch (_: Exception) {
            }
        }
    }

    private fun serveTs(session: IHTTPSession): Response {
        // The slot is emptied before the old stream is closed, so at most one stream is ever
        // registered.
        currentClient.getAndSet(null)?.let {
            Log.w(TAG, "Kicking old client")
            it.close()
        }

        val inputStream = TsBufferInputStream(buffer) {
            releaseCurrentClient()
        }

        currentClient.set(inputStream)
        onClientConnect()

        val response = newChunkedResponse(Response.Status.OK, MIME_TS, inputStream)
        response.addHeader("Content-Type", MIME_TS)
        response.addHeader("Cache-Control", "no-store, no-cache, must-revalidate, max-age=0")
        response.addHeader("Pragma", "no-cache")
        response.addHeader("Expires", "0")
        response.addHeader("Connection", "keep-alive")
        response.addHeader("Access-Control-Allow-Origin", "*")
        response.addHeader("Access-Control-Allow-Methods", "GET, OPTIONS")
        response.addHeader("X-Content-Type-Options", "nosniff")
        return response
    }

    private fun releaseCurrentClient() {
        val client = currentClient.get() ?: return
        // Only the caller that wins compareAndSet fires onClientDisconnect. If the slot has
        // already changed, nothing is reported.
        if (currentClient.compareAndSet(client, null)) {
            onClientDisconnect()
        }
    }

    override fun closeAllConnections() {
        super.closeAllConnections()
        currentClient.getAndSet(null)?.close()
    }

    fun isRunning(): Boolean = running.get()

    override fun serve(session: IHTTPSession): Response {
        return when (session.uri) {
            "/stream.ts" -> serveTs(session)
            else -> newFixedLengthResponse(
                Response.Status.NOT_FOUND,
                MIME_PLAINTEXT,
                "Not Found"
            )
        }
    }

    fun startServer() {
        if (running.compareAndSet(false, true)) {
            // NanoHTTPD is started with socket timeout 0 (no read timeout) and a non-daemon
            // listener.
            start(0, false)
            pumpThread.start()
        }
    }

    fun stopServer() {
        if (running.compareAndSet(true, false)) {
            // The client is dropped first. Then tsReadFd is closed so a blocked pump read can
            // return. The pump gets up to 2000 ms before it is interrupted, and only then are the
            // buffer closed and HTTP stopped.
            currentClient.getAndSet(null)?.close()

            try {
                tsReadFd.close()
            } catch (_: Exception) {
            }

            try {
                pumpThread.join(2000)
                if (pumpThread.isAlive) pumpThread.interrupt()
            } catch (_: Exception) {
            }

            buffer.markClosed()

            try {
                super.stop()
            } catch (_: Exception) {
            }
        }
    }

    private companion object {
        const val MIME_TS = "video/vnd.dlna.mpeg-tts"
    }
}
