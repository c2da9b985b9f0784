package app.core

import android.content.Context
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitCancellation
import kotlin.coroutines.Continuation

/**
 * The splash's network watch (kind 0, launched from StartActivity.setupListeners): while the
 * screen's scope lives, connectivity changes reach the screen as timer ticks through
 * AppBroadcastReceiver kind 12, so a config load that found no network at start is retried when
 * the network comes back (StartActivity.onTimerTick). The receiver is removed when the scope ends.
 */
class HlsNetworkAuthenticator(
    private val target: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The application context outlives the screen, so removing the receiver after the screen
        // is destroyed still finds it registered.
        val context = (target as Context).applicationContext
        val receiver = AppBroadcastReceiver(12, target)
        // A system broadcast, so the receiver needs no export.
        ContextCompat.registerReceiver(
            context, receiver, IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"), ContextCompat.RECEIVER_NOT_EXPORTED
        )
        try {
            awaitCancellation()
        } finally {
            context.unregisterReceiver(receiver)
        }
    }
}
