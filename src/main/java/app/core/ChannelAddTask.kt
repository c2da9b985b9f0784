/*
 * Parses a channel list from a caller-supplied stream and publishes the outcome through two
 * LiveData: result carries the parsed items or an empty list, and reset carries NEED_RESELECT_FILE
 * when the failure looks like lost file access. copyFromStream parses on the IO dispatcher but
 * sets LiveData values directly, which LiveData allows only on the main thread, so it must be
 * called from a main-thread coroutine.
 */
package app.core

import androidx.lifecycle.ViewModel

import android.app.Application
import android.system.ErrnoException
import android.system.OsConstants
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.FileNotFoundException
import java.io.InputStream
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ChannelAddTask constructor(val application: Application) : ViewModel() {
    private val _result: MutableLiveData<Any> = MutableLiveData()
    val result: LiveData<Any> = _result

    private val _reset: MutableLiveData<Any> = MutableLiveData()
    val reset: LiveData<Any> = _reset

    companion object {
        suspend fun copyFromStream(pi: ChannelAddTask, pw: () -> InputStream?) {
            try {
                // A provider returning null is treated as a missing file and ends in the reselect
                // path.
                val stream = pw() ?: throw FileNotFoundException()
                // use closes the stream after parsing, also when parse throws.
                val ri = stream.use {
                    withContext(Dispatchers.IO) {
                        ChannelList.parse(it)
                    }
                }
                if (Analytics.secondaryInstance == null) {
                    Analytics.secondaryInstance = Analytics(2)
                }
                Analytics.secondaryInstance!!.logEvent("IPTVScr_ChannelAdd_Success")
                // A null parse result or a null items list still publishes an empty list.
                pi._result.value = ri?.items ?: emptyList<Any>()
            } catch (ex: CancellationException) {
                // Rethrown so coroutine cancellation propagates instead of being logged as a
                // failed add.
                throw ex
            } catch (ex: Exception) {
                ChannelAddTask.logFailure(ex.javaClass.simpleName)
                val errorTypes = setOf(
                    OsConstants.EACCES,
                    OsConstants.ENOENT,
                    OsConstants.EPERM
                )
                // Look at the exception and up to four of its causes for file access problems
                val cause = generateSequence<Throwable>(ex) { it.cause }
                    .take(5)
                    .any { it is FileNotFoundException || it is SecurityException || it is ErrnoException && it.errno in errorTypes }
                // Example: an IOException whose cause is an ErrnoException with EACCES asks the
                // user to pick the file again; any other error publishes an empty list and goes to
                // Crashlytics.
                if (cause) {
                    pi._reset.value = FileAccessEvent.NEED_RESELECT_FILE
                } else {
                    pi._result.value = emptyList<Any>()
                    FirebaseCrashlytics.getInstance().recordException(ex)
                }
            }
        }

        /**
         * Logs a generic failure event, then one carrying the exception's simple class name as a
         * parameter, creating the shared Analytics instance first if needed.
         */
        fun logFailure(s: String) {
            if (Analytics.secondaryInstance == null) {
                Analytics.secondaryInstance = Analytics(2)
            }
            Analytics.secondaryInstance!!.logEvent("IPTVScr_ChannelAdd_Fail")
            if (Analytics.secondaryInstance == null) {
                Analytics.secondaryInstance = Analytics(2)
            }
            Analytics.secondaryInstance!!.logEventWithParam("IPTVScr_ChannelAddFailError", "ChannelAddFailError", s)
        }
    }
}
