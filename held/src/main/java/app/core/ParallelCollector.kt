package app.core

import kotlinx.coroutines.flow.FlowCollector

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Combines the latest values of [flows]. Once every flow has produced a value, the current
 * values are copied into a new array and handed to [combiner] together with [transform].
 */
class ParallelCollector(
    val flows: Array<Producer>,
    val scope: CombinerHolder,
    val combiner: Combiner,
    val transform: FlowCollector<Any?>
) {
    /**
     * Returns only once the channel closes; each received batch may call combiner once.
     */
    suspend fun collect(coroutineScope: TaskScope) {
        val size = flows.size
        // With no flows there is nothing to combine, so no collectors are launched.
        if (size == 0) return

        val values = arrayOfNulls<Any>(size)
        // UNSET marks a flow that has not emitted yet; updateCount drops only when this marker is
        // first replaced.
        values.fill(FutureUtil.UNSET)

        val channel = ChannelFactory.create(size)
        val remainingFlows = AtomicInteger(size)

        // Launch a collector for each flow
        for (i in 0 until size) {
            coroutineScope.launch(block = FlowCollectTask(flows, i, remainingFlows, channel, null) as suspend CoroutineScope.() -> Unit)
        }

        // Epoch in which each flow was last updated
        val hasUpdated = ByteArray(size)
        var currentEpoch: Byte = 0
        // Number of flows that have not emitted a value yet
        var updateCount = size

        // Collect from channel and emit combined values
        while (true) {
            // The byte epoch wraps after 256 batches; hasUpdated is only ever compared for
            // equality with it.
            ++currentEpoch
            // A closed channel yields null here and ends collection.
            var update = channel.receiveCatching().getOrNull() as FlowValueHolder? ?: break

            // Take further updates without suspending until a flow repeats within this epoch
            while (true) {
                val index = update.index
                val oldValue = values[index]
                values[index] = update.value

                if (oldValue === FutureUtil.UNSET) {
                    updateCount--
                }

                // A flow seen twice in one batch ends the batch with its newer value kept: if flow
                // 0 sends a then b, the combine sees b.
                if (hasUpdated[index] == currentEpoch) {
                    break
                }
                hasUpdated[index] = currentEpoch

                // tryReceive never suspends; an empty channel ends the batch so the values are
                // combined now.
                update = channel.tryReceive().getOrNull() as FlowValueHolder? ?: break
            }

            // All flows have valid values, emit the combined value
            if (updateCount == 0) {
                val currentValues = arrayOfNulls<FlowItem>((scope.flows as Array<Producer>).size)
                values.copyInto(currentValues as Array<Any?>)
                combiner.invoke(transform, currentValues)
            }
        }
    }
}
