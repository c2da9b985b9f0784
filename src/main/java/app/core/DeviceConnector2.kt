package app.core

import com.obrinex.screenmirroring.casttotv.miracast.direct.direct_v3.EcoApV3ReconnectFailedException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Connects to an AirPlay receiver of the registry: builds a MirrorSession2 for it and connects it
 * (pair-verify with stored credentials, or transient pairing, with the session's retries) off
 * the main thread, then reports on the main thread: the connected session; that the receiver
 * never answered (so the list is stale); or any other error. release() gives the attempt up: its
 * session is closed and only the cancelled callback runs. host stays active until then.
 */
class DeviceConnector2(private val activity: BaseCastActivity) {
    @JvmField
    val host = SupervisorJob()

    private val scope = CoroutineScope(host + Dispatchers.Main)

    @Volatile
    private var pending: MirrorSession2? = null

    @Volatile
    private var onCancelled: (() -> Any?)? = null

    fun connect(
        device: DeviceHandle,
        onConnected: Applier,
        onFailed: Applier,
        onUnreachable: () -> Any?,
        onCancelled: () -> Any?,
    ) {
        val previous = pending
        val previousCancelled = this.onCancelled
        pending = null
        this.onCancelled = null
        if (previous != null) {
            previous.close()
            previousCancelled?.invoke()
        }
        val session = MirrorSession2(activity, device)
        pending = session
        this.onCancelled = onCancelled
        scope.launch {
            val outcome = runCatching {
                withContext(Dispatchers.IO) { session.startSessionRetry(false) }
            }
            if (pending !== session) return@launch
            pending = null
            this@DeviceConnector2.onCancelled = null
            outcome.onSuccess { onConnected.apply(session) }.onFailure { error ->
                session.close()
                if (error is EcoApV3ReconnectFailedException) onUnreachable() else onFailed.apply(error)
            }
        }
    }

    fun release() {
        val session = pending
        pending = null
        host.cancel()
        if (session != null) {
            session.close()
            onCancelled?.invoke()
        }
        onCancelled = null
    }

    companion object {
        /** connect without a cancelled callback. */
        @JvmStatic
        fun connect(connector: DeviceConnector2, device: DeviceHandle, onConnected: Applier, onFailed: Applier, onUnreachable: () -> Any?) =
            connector.connect(device, onConnected, onFailed, onUnreachable) { Unit }
    }
}
