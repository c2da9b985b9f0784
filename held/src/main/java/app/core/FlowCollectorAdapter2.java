/*
 * Collects a chain step through a DelegatingCollector that wraps the downstream collector with the
 * given transform. If the step suspends, COROUTINE_SUSPENDED is passed back so the caller suspends
 * too. Otherwise the step's result is dropped and VoidResult.INSTANCE is returned.
 */
package app.core;

import kotlinx.coroutines.flow.FlowCollector;

public final class FlowCollectorAdapter2 implements Producer {
    public final ChainStep flow;
    public final FlowTransform transform;

    public FlowCollectorAdapter2(ChainStep chainStep, FlowTransform flowTransform) {
        this.flow = chainStep;
        this.transform = flowTransform;
    }

    @Override // app.core.Producer
    public final Object process(FlowCollector coroutineScope2, Resumption continuation) {
        DelegatingCollector delegatingCollector = new DelegatingCollector(coroutineScope2, this.transform);
        Object collect = this.flow.run(delegatingCollector, continuation);
        if (collect == SuspendSignal.COROUTINE_SUSPENDED) {
            return collect;
        }
        return VoidResult.INSTANCE;
    }
}
