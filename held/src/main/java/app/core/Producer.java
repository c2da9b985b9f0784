/*
 * Declares one entry point that takes a flow collector and a continuation and returns an object.
 */
package app.core;

import kotlinx.coroutines.flow.FlowCollector;

public interface Producer {
    public abstract Object process(FlowCollector scope, CoroutineContinuation continuation);
}
