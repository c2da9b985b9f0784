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

abstract class AppHelpers {
    companion object {
        var instance: CallerClassResolver? = null
        var enabled = false
        val sharedLock = ObjectPool(6)
        val telemetryKey = RegisterOperation("CLIENT_TELEMETRY")
        val notificationTelemetryKey = RegisterOperation("CLIENT_NOTIFICATION_TELEMETRY")
        val telemetryKeys = arrayOf(telemetryKey, notificationTelemetryKey)
        val serialExecutor = CacheLoaderFactory(1)
        val backgroundExecutor = CacheLoaderFactory(29)

        fun toDataSourceAdapter(body: ResponseBody) = DataSourceAdapter(body)

        fun toAdapter(channel: ChannelResult) = ChannelAdapter(channel)

        /**
         * Created on the first call and returned unchanged after that.
         */
        fun getInstance(): Analytics {
            if (Analytics.instance == null) {
                Analytics.instance = Analytics(2)
            }
            return Analytics.instance!!
        }

        /**
         * Returns a task that is already complete with the given result.
         */
        fun forResult(result: Any?): TaskImpl<Any?> {
            val task = TaskImpl<Any?>()
            task.setResult(result)
            return task
        }

        /**
         * Returns without waiting for the executor to run the callable.
         */
        fun submitCallable(
            callable: Callable<*>,
            executor: Executor,
        ): TaskImpl<Any?> {
            Preconditions.checkNotNull(executor, "Executor must not be null")
            val task = TaskImpl<Any?>()
            executor.execute(CallableTask(11, task, callable))
            return task
        }

        fun whenAllVararg(vararg tasks: RemoteConfigState): TaskImpl<Any?> {
            // No inputs gives a completed task holding an empty list.
            if (tasks.isEmpty()) {
                return forResult(Collections.emptyList<Any?>())
            }
            val asList = Arrays.asList<RemoteConfigState>(*tasks)
            val mainThread = TaskExecutorHolder.mainThread
            return if (asList != null && !asList.isEmpty()) {
                // The combining continuation runs on the main-thread executor.
                whenAllTasks(asList).continueWithTask(mainThread, AppConfig3(25, asList))
            } else {
                forResult(Collections.emptyList<Any?>())
            }
        }

        // Moves the work database and its companion files to the no-backup directory.
        fun migrateWorkDatabase(context: Context) {
            // Runs only when the old database exists. A missing main file skips the companion
            // files too.
            val rootFile = context.getDatabasePath("androidx.work.workdb")
            if (rootFile.exists()) {
                Logger3.getInstance()
                val rootFile2 = context.getDatabasePath("androidx.work.workdb")

                val destinationFile = File(NoBackupDirProvider.getNoBackupDir(context), "androidx.work.workdb")
                val columnNames = WorkDatabasePaths.getDatabaseSuffixes()
                val mapCapacity = MapUtils.mapCapacity(columnNames.size)
                // The capacity never drops below 16.
                val m0 = LinkedHashMap<File, File>(if (mapCapacity < 16) 16 else mapCapacity)
                columnNames.forEach {
                    m0[File(rootFile2.path + it)] = File(destinationFile.path + it)
                }
                val s = Pair2(rootFile2, destinationFile)
                // The main file is inserted last, so companion files are moved before it. With no
                // suffixes, only the main file moves.
                val extraFileMap: Map<File, File> =
                    if (m0.isEmpty()) {
                        MapUtils.mapOf(s)
                    } else {
                        val m = LinkedHashMap(m0)
                        m[rootFile2] = destinationFile
                        m
                    }
                for (entry in extraFileMap.entries) {
                    val source = entry.key
                    val destination = entry.value
                    // Missing sources are skipped. An existing destination is overwritten after an
                    // error is logged. A failed rename does not stop the loop.
                    if (source.exists()) {
                        if (destination.exists()) {
                            Logger3.getInstance().error(WorkDatabasePaths.getTag(), "Over-writing contents of $destination")
                        }
                        if (source.renameTo(destination)) {
                            source.toString()
                            destination.toString()
                        } else {
                            source.toString()
                            destination.toString()
                        }
                        Logger3.getInstance()
                    }
                }
            }
        }

        @Throws(ExecutionException::class)
        fun getResultOrThrow(task: RemoteConfigState): Any? {
            // Success returns the result, cancellation throws CancellationException, and any other
            // failure is wrapped in ExecutionException.
            return if (task.isSuccessful()) {
                task.getResult()
            } else if ((task as TaskImpl<*>).canceled) {
                throw CancellationException("Task is already canceled")
            } else {
                throw ExecutionException(task.getException())
            }
        }

        fun createStrategy(mode: LazyMode, initializer: () -> Any?): Lazy<*> {
            val uninitialized = SessionConfigs.UNINITIALIZED
            return when (mode) {
                LazyMode.SYNCHRONIZED -> LazyValue2(initializer)

                LazyMode.PUBLICATION -> LazyValue3().apply {
                    this.initializer = initializer
                    this.storedValue = uninitialized
                }

                LazyMode.NONE -> {
                    val lazyValue = LazyValue()
                    lazyValue.initializer = initializer
                    lazyValue.storedValue = uninitialized
                    lazyValue
                }
            }
        }

        fun asFuture(task: RemoteConfigState): TaskFuture {
            val future = TaskFuture()
            future.task = task
            val listener = CompletionForwarder(5, future)
            task.addOnCompleteListener(DirectExecutor.INSTANCE, listener)
            return future
        }

        fun printSlf4jMessage(message: String) {
            System.err.println("SLF4J: $message")
        }

        fun printReportedException(message: String, cause: Throwable) {
            System.err.println(message)
            System.err.println("Reported exception:")
            cause.printStackTrace()
        }

        fun logAsync(
            level: Level,
            executor: Executor,
            e: Exception,
            message: String,
            vararg args: Any?,
        ) {
            val runnable = TaskRunnable4(level, e, message, args, 3)
            // The snapshot is taken on the calling thread before the handoff, not on the executor
            // thread.
            val snapshot = NodeCache.current()
            val holder = ErrorHolder(0)
            executor.execute(LogTask(holder, snapshot, runnable, 5))
        }

        fun addLoggingCallback(future: ListenableFuture<*>, message: String, executor: Executor) {
            val callback = OutputPrefixType(message, 3)
            future.addListener(CallbackTask(0, future, callback), executor)
        }

        @Throws(InterruptedException::class, ExecutionException::class)
        fun awaitResult(task: RemoteConfigState): Any? {
            // Blocks the caller. It is refused on the main thread and on the GoogleApiHandler
            // thread, where waiting could hold up the thread that completes the task.
            Preconditions.checkNotMainThread("Must not be called on the main application thread")
            val myLooper = Looper.myLooper()
            if (myLooper != null && Objects.equals(myLooper.thread.name, "GoogleApiHandler")) {
                throw IllegalStateException("Must not be called on GoogleApiHandler thread.")
            }
            Preconditions.checkNotNull(task, "Task must not be null")
            // An already-complete task is answered directly, without registering listeners.
            return if (task.isComplete()) {
                getResultOrThrow(task)
            } else {
                val waiter = CollectionInfoFactory(27)
                val direct = TaskExecutorHolder.direct
                // Success, failure and cancellation all release the same waiter, so any outcome
                // ends the wait.
                task.addOnSuccessListener(direct, waiter)
                task.addOnFailureListener(direct, waiter)
                task.addOnCanceledListener(direct, waiter)
                (waiter.latch as CountDownLatch).await()
                getResultOrThrow(task)
            }
        }

        @Throws(InterruptedException::class, ExecutionException::class, TimeoutException::class)
        fun awaitResultWithTimeout(
            task: RemoteConfigState,
            timeout: Long,
            unit: TimeUnit,
        ): Any? {
            Preconditions.checkNotMainThread("Must not be called on the main application thread")
            val myLooper = Looper.myLooper()
            if (myLooper != null && Objects.equals(myLooper.thread.name, "GoogleApiHandler")) {
                throw IllegalStateException("Must not be called on GoogleApiHandler thread.")
            }
            Preconditions.checkNotNull(task, "Task must not be null")
            Preconditions.checkNotNull(unit, "TimeUnit must not be null")
            return if (task.isComplete()) {
                getResultOrThrow(task)
            } else {
                val waiter = CollectionInfoFactory(27)
                val direct = TaskExecutorHolder.direct
                task.addOnSuccessListener(direct, waiter)
                task.addOnFailureListener(direct, waiter)
                task.addOnCanceledListener(direct, waiter)
                // A false result means the timeout elapsed. The task is left running and
                // TimeoutException is thrown.
                if ((waiter.latch as CountDownLatch).await(timeout, unit)) {
                    getResultOrThrow(task)
                } else {
                    throw TimeoutException("Timed out waiting for Task")
                }
            }
        }

        fun whenAllTasks(list: List<RemoteConfigState?>?): TaskImpl<Any?> {
            // A null or empty list yields a completed task with a null result, unlike the empty
            // list from whenAllVararg.
            return if (list != null && list.isNotEmpty()) {
                // All elements are checked before any listener is registered, so a null element
                // leaves no task partly wired.
                for (next in list) {
                    if (next == null) {
                        throw NullPointerException("null tasks are not accepted")
                    }
                }
                val result = TaskImpl<Any?>()
                // The counter is sized to the list, and each task reports its single outcome to
                // it.
                val counter = TaskCounter(list.size, result)
                for (task in list) {
                    val direct = TaskExecutorHolder.direct
                    task!!.addOnSuccessListener(direct, counter)
                    task.addOnFailureListener(direct, counter)
                    task.addOnCanceledListener(direct, counter)
                }
                result
            } else {
                forResult(null)
            }
        }

        fun isCacheableResponse(request: MediaSessionKey, response: SeekRequest): Boolean {
            when (response.code) {
                // These codes are cacheable without further freshness headers.
                200, 203, 204, 300, 301, 308, 404, 405, 410, 414, 501 -> {
                }

                // temporary redirects are cacheable only with explicit freshness information
                302, 307 -> {
                    // maxAgeSeconds of -1 means no max-age was given.
                    if (SeekRequest.header(response, "Expires") == null &&
                        response.cacheControl().maxAgeSeconds == -1 &&
                        !response.cacheControl().isPublic &&
                        !response.cacheControl().isPrivate
                    ) {
                        return false
                    }
                }

                else -> return false
            }
            // A no-store directive on either the response or the request forbids caching.
            if (!response.cacheControl().noStore) {
                var g = request.lazyCacheControl
                // The request's Cache-Control is parsed once and stored on the request for later
                // calls.
                if (g == null) {
                    g = HeaderParser.parseCacheControl(request.headers)
                    request.lazyCacheControl = g
                }
                return !g.noStore
            }
            return false
        }

        suspend fun runInTransaction(
            block: Applier,
            db: ConnectionConfig,
            isReadOnly: Boolean,
            useTransaction: Boolean,
        ): Any? {
            // Already inside a transaction on an open compatibility-mode database, the current
            // connection is reused instead of switching context.
            if (db.inCompatibilityMode() && db.isOpenInternal() && db.inTransaction()) {
                return db.useConnection(
                    isReadOnly,
                    ConnectionUseCoroutine(null, block, db, useTransaction, isReadOnly)
                )
            }
            val context: CoroutineContext
            if (db.inCompatibilityMode()) {
                CoreHelpers.checkElement(coroutineContext[TransactionContextElement.Key])
                // useTransaction picks the transaction context; otherwise the query context is
                // used.
                context = if (useTransaction) db.getTransactionContext() else db.getQueryContext()
            } else {
                context = db.getCoroutineScope().coroutineContext
            }
            return withContext(
                context,
                ConnectionUsageCoroutine(null, block, db, isReadOnly, useTransaction)
            )
        }

        fun createSource(stream: InputStream): QueryArgumentsCaptor {
            return QueryArgumentsCaptor(stream, Timeout())
        }

        @Throws(IOException::class)
        fun createFramedWriter(socket: Socket): FramedWriter {
            val timeout = SocketTimeout(socket)
            val sink = FramedWriter(1, socket.getOutputStream(), timeout)
            // Both layers share one SocketTimeout instance.
            return FramedWriter(0, timeout, sink)
        }

        @Throws(IOException::class)
        fun createSocketSource(socket: Socket): QueryArgumentsCaptor {
            val timeout = SocketTimeout(socket)
            return QueryArgumentsCaptor(timeout, QueryArgumentsCaptor(socket.getInputStream(), timeout))
        }

        fun createLimited(i: Int, listener: OnSnapshotListenerInternal): LimitedSource {
            val buffer = BufferHolder(i)
            return LimitedSource(18, buffer, listener, sharedLock, false)
        }

        fun createRequestBody(s: String, contentType: MediaType?): RawBody {
            var mediaType: MediaType? = contentType
            var charset: Charset = Charsets.UTF_8
            // A declared charset is used for encoding. Without one, UTF-8 is used and added to the
            // type, so "text/plain" becomes "text/plain; charset=utf-8". A null type keeps UTF-8
            // and a null media type.
            if (mediaType != null) {
                val c = mediaType.charset(null)
                if (c == null) {
                    val str = "$mediaType; charset=utf-8"
                    mediaType = CoroutineIntrinsics.parseMediaType(str)
                } else {
                    charset = c
                }
            }
            val encoded = s.toByteArray(charset)
            val length = encoded.size.also { CharsetUtils.checkOffsetAndCount(encoded.size, 0, it) }
            return RawBody(mediaType, length, encoded)
        }

        fun failedTask(e: java.lang.Exception): TaskImpl<Any?> {
            val task = TaskImpl<Any?>()
            task.setException(e)
            return task
        }

        fun isSocketNameFailure(e: AssertionError): Boolean {
            if (e.cause != null) {
                val message = e.message
                // True only when the error has a cause and its message mentions "getsockname
                // failed".
                return message != null && message.contains("getsockname failed")
            }
            return false
        }
    }

    val kind: Int = 8

    abstract fun getValue(): Any

    /**
     * kind is always 8, so this always returns getValue().toString().
     */
    override fun toString(): String =
        when (kind) {
            8 -> getValue().toString()
            else -> super.toString()
        }
}
