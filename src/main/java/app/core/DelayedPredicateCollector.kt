/*
 * Once the predicate first returns false, flag is set, and that value and all later ones go
 * downstream without calling the predicate again; a flag already true skips the predicate from the
 * start.
 */
package app.core

import kotlinx.coroutines.flow.FlowCollector

// Skips values while the predicate holds, then forwards every value.
class DelayedPredicateCollector(
    private val flag: MutableFlag,
    private val downstream: FlowCollector<Any?>,
    private val predicate: suspend (Any?) -> Boolean
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        if (flag.value) {
            downstream.emit(value)
            return
        }
        if (predicate(value)) {
            return
        }
        flag.value = true

        downstream.emit(value)
    }
}
