/*
 * Restarts device discovery in two ways, and both do nothing while the app is in the background.
 * restartDiscoveryWithDelay stops and then starts the whole discovery manager after a short pause.
 * restartDiscoveryProviders restarts each provider in place. Failures are reported to Crashlytics
 * and not rethrown. The companion launches the delayed variant without waiting for it.
 */
package app.core

import com.connectsdk.discovery.DiscoveryManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DiscoveryRestarter {
    suspend fun restartDiscoveryWithDelay(discovery: DiscoveryManager?) {
        if (AppState.isAppInBackground()) {
            return
        } else {
            try {
                discovery?.stop()
                // Stop and start are separated by 200 ms; with a null manager both calls are
                // skipped, but the pause still happens.
                delay(200L)
                discovery?.start()
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    fun restartDiscoveryProviders(discovery: DiscoveryManager?) {
        if (!AppState.isAppInBackground()) {
            // runCatching also catches failures thrown partway through the loop, so providers
            // after a failing one are not restarted.
            val result = runCatching {
                val providers = discovery?.discoveryProviders
                if (providers != null) {
                    for (provider in providers) {
                        provider.restart()
                    }
                }
            }

            val e = result.exceptionOrNull()
            if (e != null) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    companion object {
        @JvmStatic
        fun launchRestartTask() {
            // Each call creates a new scope on the IO dispatcher, so the launched job belongs to
            // no lifecycle and is not cancelled with any screen.
            CoroutineScope(Dispatchers.IO).launch { DiscoveryRestarter().restartDiscoveryWithDelay(BaseCastActivity.discoveryManager) }
        }
    }
}
