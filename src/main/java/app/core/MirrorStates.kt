package app.core

import java.util.concurrent.atomic.AtomicReference

/** After the mirror stops the session is idle again, unless it already failed or was closed. */
fun markStopped(state: AtomicReference<CastState>) {
    state.updateAndGet { if (it == CastState.FAILED || it == CastState.CLOSED) it else CastState.IDLE }
}
