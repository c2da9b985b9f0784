package app.core

import android.content.Context
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.WorkRequest
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkManagerImpl
import com.google.android.gms.tasks.Task
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import androidx.work.impl.background.systemjob.SystemJobService
import com.obrinex.screenmirroring.casttotv.miracast.R
import java.lang.reflect.InvocationTargetException
import java.util.Collections
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Abstract base whose companion holds shared factories and static helpers; enqueueWork uses the
 * initialized WorkManagerImpl singleton.
 */
abstract class WorkManagerHelper {

    abstract fun isAvailable(): Boolean
    abstract fun applyTypeface(typeface: Typeface)
    abstract fun findView(id: Int): View?

    open fun postSelectOnMain(index: Int) {
        // The selection callback always runs on the main thread, whatever thread calls this.
        Handler(Looper.getMainLooper()).post { onSelect(index) }
    }
    abstract fun onSelect(index: Int)

    open fun enqueueWork(notificationWorker: WorkRequest) {
        val list = Collections.singletonList(notificationWorker)
        // Throws IllegalStateException when WorkManager has not been initialized.
        val workManager = WorkManager.getInstance() as WorkManagerImpl
        if (list.isEmpty()) {
            throw IllegalArgumentException("enqueue needs at least one WorkRequest.")
        }
        WorkContinuationImpl(workManager, list).enqueue()
    }

    companion object {
        // READER_FACTORY, WRITER_FACTORY, CACHE_LOADER_FACTORY, DEFAULT_FACTORY, createProviderComponent,
        // createComponent and obtainCancellable moved to held/copies/app/core/WorkManagerHelper.roles.kt:
        // copies of library internals (Firebase components, kotlinx.coroutines) nothing live uses.
        /**
         * Splits a "file/key" or "key" string into the preferences file name and the key.
         * A bare key uses the package's default preferences file.
         *
         * @return the file name and key, or null if the format is invalid.
         */
        @JvmStatic
        fun parseSharedPrefsKey(context: Context, key: String?): StringPair? {
            // A null or empty key returns null.
            if (!TextUtils.isEmpty(key)) {
                val parts = key!!.split("/")
                val initializer: String
                val loadedCode: String
                // Examples: "settings/theme" gives ("settings", "theme"), "theme" gives
                // ("<packageName>_preferences", "theme"), and "a/b/c" gives null.
                when (parts.size) {
                    1 -> {
                        initializer = "${context.packageName}_preferences"
                        loadedCode = parts[0]
                    }

                    2 -> {
                        initializer = parts[0]
                        loadedCode = parts[1]
                    }

                    else -> return null
                }

                // Rejects inputs such as "/theme" or "settings/", whose split leaves an empty file
                // name or key.
                if (!TextUtils.isEmpty(initializer) && !TextUtils.isEmpty(loadedCode)) {
                    return StringPair(initializer, loadedCode)
                }
            }

            return null
        }

        @JvmStatic
        fun createWorkManager(context: Context, configuration: Configuration): WorkManagerImpl {
            // WorkManager's own factory: task executor, database, trackers, processor and the
            // job and constraint schedulers, all on the application context.
            return WorkManagerImpl(context, configuration)
        }

        /**
         * Runs the migration step, then every collected clean-up task. Clean-up failures are
         * gathered, the later ones added as suppressed to the first, which is thrown at the end.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        suspend fun runMigrations(migrations: List<*>, api: DataStore<Any?>) {
            // Each migration that wants to run updates the data inside one update, and its
            // clean-up is collected; whatever the list holds once updateData returns is run in
            // order.
            val cleanUps = ArrayList<DataMigration<Any?>>()
            api.updateData { startingData ->
                var data = startingData
                for (migration in migrations as List<DataMigration<Any?>>) {
                    if (migration.shouldMigrate(data)) {
                        cleanUps.add(migration)
                        data = migration.migrate(data)
                    }
                }
                data
            }
            var cleanUpFailure: Throwable? = null
            // Every clean-up runs even after an earlier one fails. A failure inside updateData
            // propagates before any clean-up runs.
            for (cleanUp in cleanUps) {
                try {
                    cleanUp.cleanUp()
                } catch (e: Throwable) {
                    val failure = cleanUpFailure
                    if (failure == null) {
                        cleanUpFailure = e
                    } else {
                        failure.addSuppressed(e)
                    }
                }
            }
            val failure = cleanUpFailure
            if (failure != null) {
                // If tasks A, B and C all fail, A is thrown with B and C attached as suppressed.
                throw failure
            }
        }

        @JvmStatic
        suspend fun awaitTask(task: Task<*>): Any? {
            // A completed task is answered without suspending, checking its exception first, then
            // cancellation, then the result.
            if (task.isComplete) {
                val exception = task.exception
                if (exception != null) {
                    throw exception
                }
                if (task.isCanceled) {
                    throw CancellationException("Task $task was cancelled normally.")
                }
                return task.result
            }
            // Otherwise it suspends until the completion listener resumes the continuation.
            return suspendCancellableCoroutine<Any?> { continuation ->
                task.addOnCompleteListener({ it.run() }) { done ->
                    val exception = done.exception
                    if (exception != null) {
                        continuation.resumeWithException(exception)
                    } else if (done.isCanceled) {
                        continuation.cancel(null)
                    } else {
                        continuation.resume(done.result)
                    }
                }
            }
        }

        @JvmStatic
        fun checkAvailability(): Boolean {
            var result = false
            try {
                // Looks up Looper by reflection, so this returns false rather than throwing when
                // the class or method is absent or getMainLooper returns null.
                if (Class.forName("android.os.Looper").getDeclaredMethod("getMainLooper").invoke(null, *arrayOf<Any>()) != null) {
                    result = true
                }
            } catch (nie: ClassNotFoundException) {
            } catch (nie: NoSuchMethodException) {
            } catch (iae: IllegalAccessException) {
            } catch (ite: InvocationTargetException) {
            }
            return result
        }

        @JvmStatic
        fun toLowerAscii(str: String): String {
            val length = str.length
            var i = 0

            // Returns the same instance when there is no A-Z. Otherwise it copies once, starting
            // at the first upper-case letter.
            while (i < length) {
                if (isAsciiUpper(str[i])) {
                    val chars = str.toCharArray()

                    for (j in i until length) {
                        val thisChar = chars[j]
                        if (isAsciiUpper(thisChar)) {
                            // Xor with 32 flips ASCII case, so 'A' (65) becomes 'a' (97).
                            // Non-ASCII letters such as 'Ä' are left unchanged.
                            chars[j] = thisChar.code.xor(32).toChar()
                        }
                    }

                    return String(chars)
                }
                i++
            }

            return str
        }

        @JvmStatic
        fun toUpperAscii(str: String): String {
            val length = str.length
            var i = 0

            while (i < length) {
                // Example: "aB1" becomes "AB1". A string with no a-z is returned as the same
                // instance.
                if (str[i] in 'a'..'z') {
                    val chars = str.toCharArray()

                    for (j in i until length) {
                        val thisChar = chars[j]
                        if (thisChar in 'a'..'z') {
                            chars[j] = thisChar.code.xor(32).toChar()
                        }
                    }

                    return String(chars)
                }
                i++
            }

            return str
        }

        @JvmStatic
        fun isAsciiUpper(c: Char): Boolean {
            return c in 'A'..'Z'
        }

        @JvmStatic
        fun equalsIgnoreCaseAscii(a: CharSequence, b: String): Boolean {
            val length = b.length
            // Identical references match without comparing characters, and lengths that differ
            // never match.
            if (b === a) {
                return true
            } else if (length != a.length) {
                return false
            } else {
                for (i in 0 until length) {
                    val bChar = b[i]
                    val aChar = a[i]
                    if (bChar != aChar) {
                        // Offset of the lower-cased letter from 'a'; values of 26 and above are not letters.
                        val bOffset = ((bChar.code or 0x20) - 97).toChar()
                        // 'Q' and 'q' both give offset 16 and match. '[' (91) against '{' (123)
                        // gives offset 26 and is rejected, even though the two differ only in bit
                        // 0x20.
                        if (bOffset >= '\u001a' || bOffset != ((aChar.code or 0x20) - 97).toChar()) {
                            return false
                        }
                    }
                }
                return true
            }
        }
    }
}
