/*
 * Runs one of three suspending AppComponent jobs, chosen by an integer kind: 0 refreshes the
 * controller, 1 waits for the startup signal and then forwards session updates, and any other
 * value connects unless the connection state is a Pause.
 */
package app.core

import kotlinx.coroutines.flow.conflate

/** Runs one of three [AppComponent] tasks, selected by [kind]. */
class ServerCoroutine(private val kind: Int, private val controller: AppComponent) {
    public suspend fun run(): Any? {
        return when (kind) {
            0 -> {
                AppComponent.refresh(controller)

                Unit
            }

            1 -> {
                controller.startup.signal.await()

                // conflate lets a slow onSessionUpdate skip intermediate updates and handle only
                // the latest.
                controller.getSession().updates().conflate().collect { update ->
                    controller.onSessionUpdate(update)
                }

                Unit
            }

            else -> {
                val connectionState = controller.connectionState
                if (connectionState.value is Pause) {
                    return connectionState.value
                }
                try {
                    controller.connect()
                } catch (e: Throwable) {
                    // A failed connect returns Error(-1, e) instead of throwing, so pause is not
                    // called.
                    return Error(-1, e)
                }

                AppComponent.pause(controller, false)
            }
        }
    }
}
