package app.core;

/**
 * Implementations take a scope and a continuation and return their result as Object.
 */
public interface Producer {
    public abstract Object process(CoroutineScope2 scope, CoroutineContinuation continuation);
}
