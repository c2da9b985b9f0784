/*
 * Adapts any ListenableFuture to this type: an existing instance is returned as is, and anything
 * else is wrapped in a FutureWrapper.
 */
package app.core;

import com.google.common.util.concurrent.ListenableFuture;

public abstract class ListenableBridge extends ErrorSink2 {

    public static ListenableBridge from(ListenableFuture listenableFuture) {
        if (listenableFuture instanceof ListenableBridge)
            return (ListenableBridge) listenableFuture;
        else
            return new FutureWrapper(listenableFuture);
    }
}
