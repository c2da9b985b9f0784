/*
 * Gathers static helpers over Play services Tasks, Guava futures, okio streams, OkHttp request
 * bodies and JDK logging, plus two shared executors and a pair of feature constants, all in the
 * companion object. Task helpers either wrap Tasks factories or turn a finished Task into a plain
 * value, an exception or a CompletableFuture, keeping the same order of checks: success, then
 * cancellation, then failure. Instances of the class are values whose toString renders getValue(),
 * since kind is fixed at 8.
 */
package app.core

import android.content.Context
import android.os.Looper
import com.google.common.util.concurrent.ListenableFuture
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.net.Socket
import java.nio.charset.Charset
import java.util.Arrays
import java.util.Collections
import java.util.LinkedHashMap
import java.util.Objects
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.util.logging.Level
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.withContext
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.common.Feature
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.common.util.concurrent.FutureCallback
import com.google.common.util.concurrent.Futures
import androidx.work.impl.WorkDatabasePathHelper
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Response
import okhttp3.internal.cache.CacheStrategy
import okio.BufferedSink
import okio.BufferedSource
import okio.Sink
import okio.Source
import okio.buffer
import okio.sink
import okio.source
import java.util.concurrent.CompletableFuture
import java.util.concurrent.Executors

abstract class AppHelpers {
    companion object {
        var instance: CallerClassResolver? = null
        var enabled = false
        val sharedLock = ObjectPool(6)
        /**
         * Both features carry version 1, and telemetryKeys lists them in this order.
         */
        val telemetryKey = Feature("CLIENT_TELEMETRY", 1L)
        val notificationTelemetryKey = Feature("CLIENT_NOTIFICATION_TELEMETRY", 1L)
        val telemetryKeys = arrayOf(telemetryKey, notificationTelemetryKey)
        /**
         * The single-thread executor runs submitted work one task at a time in submission order,
         * while the cached pool starts threads as needed and reuses idle ones.
         */
        val serialExecutor: Executor = Executors.newSingleThreadExecutor()
        val backgroundExecutor: Executor = Executors.newCachedThreadPool()

        fun toDataSourceAdapter(body: Source): BufferedSource = body.buffer()

        fun toAdapter(channel: Sink): BufferedSink = channel.buffer()

        /**
         * The first call creates Analytics(2) and stores it in Analytics.instance, so later calls
         * return that same object.
         */
        @JvmStatic
        fun getInstance(): Analytics {
            if (Analytics.instance == null) {
                Analytics.instance = Analytics(2)
            }
            return Analytics.instance!!
        }

        @JvmStatic
        fun forResult(result: Any?): Task<Any?> {
            return Tasks.forResult(result)
        }

        /**
         * The cast is unchecked; the returned task completes with whatever the callable returns on
         * the executor, or fails with the exception it throws.
         */
        @JvmStatic
        fun submitCallable(
            callable: Callable<*>,
            executor: Executor,
        ): Task<Any?> {
            return Tasks.call(executor, callable as Callable<Any?>)
        }

        /**
         * The result list keeps the argument order, and if any task fails the combined task fails
         * too.
         */
        fun whenAllVararg(vararg tasks: Task<*>): Task<List<Any?>> {
            return Tasks.whenAllSuccess<Any?>(*tasks)
        }

        // Moves the work database and its companion files to the no-backup directory.
        fun migrateWorkDatabase(context: Context) {
            // Runs only when the old database exists; companion files are moved before the main
            // file, and an existing destination is overwritten.
            WorkDatabasePathHelper.migrateDatabase(context)
        }

        /**
         * Expects a finished task: success is checked first, so a cancelled task never reaches the
         * ExecutionException branch, which wraps the task's own exception as its cause.
         */
        @Throws(ExecutionException::class)
        fun getResultOrThrow(task: Task<*>): Any? {
            return if (task.isSuccessful) {
                task.result
            } else if (task.isCanceled) {
                throw CancellationException("Task is already canceled")
            } else {
                throw ExecutionException(task.exception)
            }
        }

        /**
         * With SYNCHRONIZED the initializer runs at most once; PUBLICATION may run it on several
         * threads but keeps the first value; NONE takes no lock at all.
         */
        @JvmStatic
        fun createStrategy(mode: LazyThreadSafetyMode, initializer: () -> Any?): Lazy<*> {
            return lazy(mode, initializer)
        }

        /**
         * Runnable::run makes the listener run on whichever thread completes the task, so the
         * future is settled with no extra thread hop.
         */
        fun asFuture(task: Task<*>): CompletableFuture<Any?> {
            val future = CompletableFuture<Any?>()
            task.addOnCompleteListener(Runnable::run) {
                if (it.isSuccessful) {
                    future.complete(it.result)
                } else if (it.isCanceled) {
                    future.cancel(false)
                } else {
                    future.completeExceptionally(it.exception)
                }
            }
            return future
        }

        /**
         * Every message is written to standard error with the SLF4J prefix, for example "SLF4J: No
         * providers found".
         */
        fun printSlf4jMessage(message: String) {
            System.err.println("SLF4J: $message")
        }

        /**
         * The message and a fixed header come first, then the cause's stack trace, all on standard
         * error.
         */
        fun printReportedException(message: String, cause: Throwable) {
            System.err.println(message)
            System.err.println("Reported exception:")
            cause.printStackTrace()
        }

        /**
         * The logger is looked up on the executor's thread for each call, so a format string that
         * does not match args throws there rather than in the caller.
         */
        fun logAsync(
            level: Level,
            executor: Executor,
            e: Exception,
            message: String,
            vararg args: Any?,
        ) {
            // The message is formatted printf-style with args and logged with e as its cause.
            executor.execute { java.util.logging.Logger.getLogger(AppHelpers::class.java.name).log(level, String.format(message, *args), e) }
        }

        /**
         * Success is ignored; on failure the message and the stack trace are printed from the
         * given executor.
         */
        fun addLoggingCallback(future: ListenableFuture<*>, message: String, executor: Executor) {
            Futures.addCallback(future as ListenableFuture<Any?>, object : FutureCallback<Any?> {
                override fun onSuccess(result: Any?) {}

                override fun onFailure(t: Throwable) {
                    System.err.println(message)
                    t.printStackTrace()
                }
            }, executor)
        }

        /**
         * Blocks the caller until the task finishes; a failed task surfaces as ExecutionException
         * wrapping its exception.
         */
        @Throws(InterruptedException::class, ExecutionException::class)
        fun awaitResult(task: Task<*>): Any? {
            return Tasks.await(task)
        }

        @Throws(InterruptedException::class, ExecutionException::class, TimeoutException::class)
        fun awaitResultWithTimeout(
            task: Task<*>,
            timeout: Long,
            unit: TimeUnit,
        ): Any? {
            // A timeout leaves the task running and throws TimeoutException.
            return Tasks.await(task, timeout, unit)
        }

        fun whenAllTasks(list: List<Task<*>?>?): Task<Void> {
            // A null or empty list yields a completed task with a null result, unlike the empty
            // list from whenAllVararg; a null element throws NullPointerException.
            return Tasks.whenAll(list ?: emptyList<Task<*>>())
        }

        fun isCacheableResponse(request: Request, response: Response): Boolean {
            // 302 and 307 need explicit freshness information; no-store on either side forbids
            // caching.
            return CacheStrategy.isCacheable(response, request)
        }

        /**
         * All four arguments are handed unchanged to ConnectionUsageCoroutine, and its run()
         * result is returned as is.
         */
        suspend fun runInTransaction(
            block: Applier,
            db: androidx.room.RoomDatabase,
            isReadOnly: Boolean,
            useTransaction: Boolean,
        ): Any? {
            return ConnectionUsageCoroutine(block, db, isReadOnly, useTransaction).run()
        }

        /**
         * Closing the returned source closes the stream too.
         */
        fun createSource(stream: InputStream): Source {
            return stream.source()
        }

        @Throws(IOException::class)
        fun createFramedWriter(socket: Socket): Sink {
            // The sink times out through the socket's own timeout.
            return socket.sink()
        }

        /**
         * Reads, like writes through createFramedWriter, time out through the socket's own
         * timeout.
         */
        @Throws(IOException::class)
        fun createSocketSource(socket: Socket): Source {
            return socket.source()
        }

        /**
         * The capacity i follows the Channel factory rules, for example 0 gives a rendezvous
         * channel; listener receives any element that was sent but dropped without delivery when
         * the channel is cancelled.
         */
        fun createLimited(i: Int, listener: (Any?) -> Unit): kotlinx.coroutines.channels.Channel<Any?> {
            return kotlinx.coroutines.channels.Channel(i, onUndeliveredElement = listener)
        }

        /**
         * A content type with no charset gets "; charset=utf-8" appended and the text is encoded
         * as UTF-8; a null type stays null and also uses UTF-8. For "text/plain;
         * charset=iso-8859-1", "é" encodes to 1 byte instead of 2, and length counts those bytes.
         */
        @JvmStatic
        fun createRequestBody(s: String, contentType: MediaType?): RawBody {
            var mediaType: MediaType? = contentType
            var charset: Charset = Charsets.UTF_8
            if (mediaType != null) {
                val c = mediaType.charset(null)
                if (c == null) {
                    val str = "$mediaType; charset=utf-8"
                    mediaType = str.toMediaTypeOrNull()
                } else {
                    charset = c
                }
            }
            val encoded = s.toByteArray(charset)
            val length = encoded.size
            return RawBody(mediaType, length, encoded)
        }

        fun failedTask(e: java.lang.Exception): Task<Any?> {
            return Tasks.forException(e)
        }

        /**
         * True only for an error that has a cause and whose message contains "getsockname failed";
         * an error without a cause is rejected before its message is read.
         */
        fun isSocketNameFailure(e: AssertionError): Boolean {
            if (e.cause != null) {
                val message = e.message
                return message != null && message.contains("getsockname failed")
            }
            return false
        }
    }

    /**
     * Because kind is always 8, toString never reaches the default branch.
     */
    val kind: Int = 8

    abstract fun getValue(): Any

    override fun toString(): String =
        when (kind) {
            8 -> getValue().toString()
            else -> super.toString()
        }
}
