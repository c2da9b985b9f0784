/*
 * Picks one of two connect flows by kind, each awaiting a ConnectTask that runs in the owner
 * scope. A nonzero kind uses mode 2 and, on success, restarts the discovery providers. Zero uses
 * mode 1 and then switches to the main dispatcher to continue.
 */
package app.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class StartupTask2(private val kind: Int, private val owner: CoroutineScope, private val helper: BaseCastActivity) {
    suspend fun run() {
        if (kind != 0) {
            val job = owner.async(block = ConnectTask(helper, null, 2))
            if (job.await()) {
                val restarter = helper.discoveryRestarter
                val provider = BaseCastActivity.discoveryManager
                restarter.restartDiscoveryProviders(provider)
            }
        } else {
            val job = owner.async(block = ConnectTask(helper, null, 1))
            // A true result runs ConnectTask mode 0 on the main thread; a false result runs
            // DisconnectTask mode 1 there instead.
            if (job.await()) withContext(Dispatchers.Main, ConnectTask(helper, null, 0))
            else withContext(Dispatchers.Main, DisconnectTask(helper, null, 1))
        }
    }
}
