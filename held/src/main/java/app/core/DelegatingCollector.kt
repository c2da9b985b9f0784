package app.core

import kotlinx.coroutines.flow.FlowCollector

import androidx.work.impl.model.WorkSpec

// type 0: emits only values that differ from the previous one,
// type 1: emits the first non-null item of a list state,
// type 2: forwards constraint states of a work spec to a listener
class DelegatingCollector private constructor(
    private val type: Int,
    private val coroutineScope: Any?,
    private val target: Any?,
) : FlowCollector<Any?> {
    constructor(flow: DistinctFlow, requestSource: RequestSource, collector: FlowCollector<Any?>) : this(0, collector, requestSource)

    constructor(listener: ConstraintsListener, workSpec: WorkSpec) : this(2, workSpec, listener)

    constructor(collector: FlowCollector<Any?>, source: SourceFlow) : this(1, collector, source)

    override suspend fun emit(value: Any?) {
        when (type) {
            0 -> {
                val requestSource = target as RequestSource
                val previous = requestSource.value
                // FutureUtil.NULL marks that nothing was stored yet, so the first value is always
                // emitted; later ones only when not equal to the last.
                if (previous === FutureUtil.NULL || previous != value) {
                    requestSource.value = value
                    (coroutineScope as FlowCollector<Any?>).emit(value)
                }
            }

            1 -> {
                val items = (value as ListState).items as Iterable<*>
                // Skips null entries; if every item is null or the list is empty, nothing is
                // emitted.
                val first = items.firstOrNull { (it as ListItem?) != null } as? ListItem
                if (first != null) {
                    (coroutineScope as FlowCollector<Any?>).emit(first)
                }
            }

            else -> {
                (target as ConstraintsListener).onConstraintsChanged(coroutineScope as WorkSpec, value as ConstraintsState)
            }
        }
    }
}
