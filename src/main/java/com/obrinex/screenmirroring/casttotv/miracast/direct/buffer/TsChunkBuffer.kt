package com.obrinex.screenmirroring.casttotv.miracast.direct.buffer

import java.util.ArrayDeque
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * Live MPEG-TS chunks between the pump thread of TsHttpServer and the client stream. At most
 * [maxChunks] chunks are kept: when full the oldest is dropped, so a slow client never blocks the
 * pump (and with it FFmpeg's output pipe). A read waits at most [readTimeoutMs] for a chunk.
 */
class TsChunkBuffer(private val maxChunks: Int, private val readTimeoutMs: Long) {

    private val lock = ReentrantLock()
    private val notEmpty = lock.newCondition()
    private val chunks = ArrayDeque<ByteArray>()
    private var closed = false

    // Copies the first length bytes, since the pump reuses its chunk array.
    fun write(chunk: ByteArray, length: Int) {
        val copy = chunk.copyOf(length)
        lock.withLock {
            if (closed) return
            if (chunks.size >= maxChunks) chunks.pollFirst()
            chunks.addLast(copy)
            notEmpty.signalAll()
        }
    }

    /**
     * The oldest chunk, or null at the end: closed with nothing left, or no chunk within the read
     * timeout.
     */
    fun read(): ByteArray? {
        lock.withLock {
            var nanos = TimeUnit.MILLISECONDS.toNanos(readTimeoutMs)
            while (chunks.isEmpty()) {
                if (closed || nanos <= 0L) return null
                nanos = notEmpty.awaitNanos(nanos)
            }
            return chunks.pollFirst()
        }
    }

    // No more writes; a waiting reader wakes and gets what is left, then the end.
    fun markClosed() {
        lock.withLock {
            closed = true
            notEmpty.signalAll()
        }
    }
}
