package com.obrinex.screenmirroring.casttotv.miracast.startup

import android.content.Context
import android.os.Looper
import androidx.startup.Initializer
import app.core.StartupTask3
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Starts device discovery off the main thread at app start. The work itself is StartupTask3's
 * kind 4: Connect SDK's DiscoveryManager.init and service class loading run at once; the device
 * registry, capability filters, discovery start and the network/reachability monitors wait for
 * [uiReady], which completes when the main thread first goes idle, so the first screen is drawn
 * before the network work begins.
 */
class DiscoveryInitializer : Initializer<String> {

    override fun create(context: Context): String {
        val appContext = context.applicationContext
        val uiReady = CompletableDeferred<Unit>()
        Looper.getMainLooper().queue.addIdleHandler {
            uiReady.complete(Unit)
            false
        }
        val task = StartupTask3(appContext, this, uiReady, null, 4)
        CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
            val scope = this
            suspendCoroutineUninterceptedOrReturn<Any?> { continuation -> task.invoke(scope, continuation) }
        }
        return ""
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        // With no dependencies, this may run before or after any other initializer.
        return emptyList()
    }
}
