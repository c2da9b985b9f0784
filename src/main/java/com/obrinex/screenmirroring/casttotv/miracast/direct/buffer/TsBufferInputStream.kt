package com.obrinex.screenmirroring.casttotv.miracast.direct.buffer

import java.io.InputStream
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The stream one HTTP client reads: the chunks of [buffer] in order. It ends when the buffer
 * ends or the stream is closed; the first close calls [onRelease].
 */
class TsBufferInputStream(
    private val buffer: TsChunkBuffer,
    private val onRelease: () -> Unit
) : InputStream() {

    private val closed = AtomicBoolean(false)
    private var current: ByteArray? = null
    private var position = 0

    override fun read(): Int {
        val one = ByteArray(1)
        val n = read(one, 0, 1)
        return if (n < 0) -1 else one[0].toInt() and 0xFF
    }

    override fun read(b: ByteArray, off: Int, len: Int): Int {
        if (len == 0) return 0
        if (closed.get()) return -1
        var chunk = current
        if (chunk == null || position >= chunk.size) {
            chunk = buffer.read() ?: return -1
            // A client closed while waiting gives up the chunk it got.
            if (closed.get()) return -1
            current = chunk
            position = 0
        }
        val n = minOf(len, chunk.size - position)
        System.arraycopy(chunk, position, b, off, n)
        position += n
        return n
    }

    override fun close() {
        if (closed.compareAndSet(false, true)) {
            onRelease()
        }
    }
}
