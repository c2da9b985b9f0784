/*
 * Completes itself from another ListenableFuture: run hands the stored delegate to setFuture.
 * afterDone drops the reference once this future finishes, so pendingToString reports the delegate
 * only while it is still held.
 */
package app.core;

import com.google.common.util.concurrent.ListenableFuture;

public final class DelegatingTask2 extends BaseFuture implements Runnable {
    public ListenableFuture delegate;

    @Override // app.core.BaseFuture
    public final void afterDone() {
        this.delegate = null;
    }

    @Override // app.core.BaseFuture
    public final String pendingToString() {
        ListenableFuture listenableFuture = this.delegate;
        if (listenableFuture != null) {
            return "delegate=[".concat(String.valueOf(listenableFuture)).concat("]");
        }
        return null;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ListenableFuture listenableFuture = this.delegate;
        if (listenableFuture != null) {
            // A null delegate, for example after completion, makes run do nothing.
            setFuture(listenableFuture);
        }
    }
}
