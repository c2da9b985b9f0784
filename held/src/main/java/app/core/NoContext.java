/*
 * A single shared empty coroutine context. Lookups find nothing, adding a context yields that
 * context, removing a key yields this context, and folding returns the initial value untouched.
 */
package app.core;

import java.io.Serializable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;

/**
 * An empty coroutine context.
 */
public final class NoContext implements CoroutineContextImpl, Serializable {
    public static final NoContext INSTANCE = new NoContext();
    @Override
    public CoroutineContextImpl minusKey(final ContextKey key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return this;
    }
    @Override
    public Object fold(final Object initial, final Function2 operation) {
        return initial;
    }
    @Override
    public int hashCode() {
        return 0;
    }
    @Override
    public PendingResult get(final ContextKey key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return null;
    }
    @Override
    public CoroutineContextImpl plus(final CoroutineContextImpl context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Empty plus X is X, so this context adds nothing to a sum.
        return context;
    }
    @Override
    public String toString() {
        return "EmptyCoroutineContext";
    }
}
