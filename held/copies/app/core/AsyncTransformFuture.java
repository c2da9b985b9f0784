/*
 * Catching-style FallbackFuture whose fallback runs asynchronously: applyFallback hands the
 * failure to an AsyncFallback, and setResult makes this future follow the future that function
 * returns.
 */
package app.core;

import com.google.common.util.concurrent.ListenableFuture;

import java.io.IOException;

public final class AsyncTransformFuture extends FallbackFuture {
    @Override
    public final Object applyFallback(Object obj, Throwable th) throws IOException {
        AsyncFallback function = (AsyncFallback) obj;
        ListenableFuture apply = function.apply(th);
        // A null return is rejected here with a message naming the function, so setResult never
        // receives null to adopt.
        com.google.common.base.Preconditions.checkNotNull(apply, "AsyncFunction.apply returned null instead of a Future. Did you mean to return immediateFuture(null)? %s", function);
        return apply;
    }

    @Override
    public final void setResult(Object obj) {
        setFromFuture((ListenableFuture) obj);
    }

    public AsyncTransformFuture(ListenableFuture listenableFuture, Class cls, Object obj) {
        super(listenableFuture, cls, obj);
    }
}
