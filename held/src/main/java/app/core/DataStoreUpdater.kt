/*
 * Routes each emitted value by kind. Kind 0 unwraps a wi6 state and forwards its data to the
 * payload collector. Kind 1 checks the payload store's state. Every other kind writes the value
 * into a wa6 payload.
 */
package app.core

import kotlinx.coroutines.flow.FlowCollector

class DataStoreUpdater(
    private val kind: Int,
    private val payload: Any
) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        if (kind == 0) {
            val state = value as wi6
            // The v91 case passes its data through and ak5 rethrows its carried throwable. fm2 and
            // s77 are treated as states that must never reach this collector.
            val data = when (state) {
                is ak5 -> throw state.b
                is v91 -> state.b
                is fm2, is s77 -> throw IllegalStateException(
                    "This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542"
                )
            }
            (payload as FlowCollector<Any?>).emit(data)
        } else if (kind != 1) {
            val next = value as p66
            with(payload as wa6) {
                h = next
                // The flag is cleared before c() runs, so c() runs only once until something sets
                // the flag again.
                if (j) {
                    j = false
                    c()
                }
                wa6.a(this, next.a_4.a_4, ta6.GENERAL)
            }
        } else {
            val store = payload as jc1
            if (store.h
                    .r() !is fm2
            ) {
                jc1.e(store, true)
            }
        }
    }
}
