/*
 * Runs the connect-and-pair sequence for one device as a suspend function. It verifies the
 * session, checks pairing on the Default dispatcher, re-checks readiness in transient mode, then
 * requests a PIN, and hands each outcome to a task run in the CoroutineScopeKey.instance context.
 * The cancelled flag is read after every suspending step, and once it is set the function returns
 * without running any result task. A failed connect or PIN request records state.failedStep,
 * closes the connector and runs NetworkCommandTask; an already paired or ready session runs
 * StartCastTask instead.
 */
package app.core

import android.util.Log
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

suspend fun connectFlow(
    pairing: DeviceHandle,
    connector: MirrorSession2,
    cancelled: AtomicBoolean,
    state: DeviceConnector2,
    callbacks: ConnectCallbacks,
    onSuccess: Applier,
    onError: () -> Any?,
    onRetry: Applier,
    onFailure: () -> Any?,
) {
    val name = pairing.name

    // ── Step 1: Connect ──────────────────────────────────────
    val connectResult = connector.verifySession()
    if (cancelled.get()) return

    // A failure here and a failure at the PIN step take the same route, differing only in the
    // failedStep label the error task can read from state.
    if (connectResult.isFailure) {
        Log.e("GardaRio", "connect failed", connectResult.exceptionOrNull())
        state.failedStep = "connect"
        val err = connectResult.exceptionOrNull()
        connector.close()
        withContext(
            CoroutineScopeKey.instance,
            NetworkCommandTask(callbacks, state, onSuccess, err, onError, null, 0)
        )
        return
    }
    connectResult.getOrNull().toString()

    // ── Step 2: Check if already paired ──────────────────────
    val isPaired = withContext(
        Dispatchers.Default,
        ConnectSessionJob(connector, null, 3) as suspend CoroutineScope.() -> Any?
    ) as Boolean
    if (cancelled.get()) return
    // StartCastTask gets case 0 for the already paired path, while the transient re-check below
    // passes case 1.
    if (isPaired) {
        withContext(
            CoroutineScopeKey.instance,
            StartCastTask(callbacks, state, connector, onRetry, onError, null, 0)
        )
        return
    }

    // ── Step 3: Pairing ──────────────────────────────────────
    if (cancelled.get()) return

    // Only in transient mode is the session checked again before requesting a PIN
    val hasPin = if (connector.transientMode) {
        val ready = withContext(
            Dispatchers.Default,
            ConnectSessionJob(connector, null, 2) as suspend CoroutineScope.() -> Any?
        ) as Boolean
        if (cancelled.get()) return
        if (ready) {
            withContext(
                CoroutineScopeKey.instance,
                StartCastTask(callbacks, state, connector, onRetry, onError, null, 1)
            )
            return
        }
        // hasPin is true only when transient mode found the session not ready; outside transient
        // mode startSession always receives false.
        true
    } else {
        false
    }

    // ── Step 4: Request PIN ──────────────────────────────────
    val pinResult = connector.startSession(hasPin)
    if (cancelled.get()) return

    if (pinResult.isFailure) {
        Log.e("GardaRio", "requestPin failed", pinResult.exceptionOrNull())
        state.failedStep = "request_pin"
        val err = pinResult.exceptionOrNull()
        connector.close()
        withContext(
            CoroutineScopeKey.instance,
            NetworkCommandTask(callbacks, state, onSuccess, err, onError, null, 0)
        )
        return
    }

    // ── Step 5: Continue on the main thread ──────────────────
    withContext(
        CoroutineScopeKey.instance,
        PaywallPinCoroutine(
            cancelled, state, callbacks, connector, onRetry, onSuccess, onFailure, onError, null, 0
        )
    )
}
