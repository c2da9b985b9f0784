package app.core

import java.io.FileOutputStream
import java.util.concurrent.atomic.AtomicLong

/**
 * The fatal log of the Go layer (files/gardario_fatal.log). At app start (BackgroundTask kind 14)
 * the process's stderr, where the Go runtime prints a fatal error and its traceback, is pointed at
 * this file; the next start reads it (kind 3) and reports a Go death of the earlier run.
 */
object FatalReporter {
    /**
     * Whether the earlier run's Go death was reported: null while undecided, then TRUE or FALSE.
     * The native crash report (kind 5) waits for it so the same death is not reported twice.
     */
    @JvmField
    @Volatile
    var goFatalReported: Boolean? = null

    /** The open log file; kept here so its descriptor, now also stderr, stays referenced. */
    @JvmField
    @Volatile
    var stderrStream: FileOutputStream? = null

    /** Bytes written to the log by [log] since it was opened. */
    @JvmField
    val bytesWritten = AtomicLong(0L)

    /** Lines the Go runtime starts a fatal report with; the first log line holding one is it. */
    @JvmField
    val fatalMarkers: List<String> = listOf("fatal error:", "panic:", "unexpected signal")

    /** Appends one line to the log; nothing happens before the log is open. */
    @JvmStatic
    fun log(message: String) {
        val stream = stderrStream ?: return
        val bytes = (message + "\n").toByteArray(Charsets.UTF_8)
        try {
            synchronized(this) {
                stream.write(bytes)
                stream.flush()
            }
            bytesWritten.addAndGet(bytes.size.toLong())
        } catch (e: Exception) {
        }
    }
}
