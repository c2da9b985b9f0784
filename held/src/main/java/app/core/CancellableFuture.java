/*
 * A CompletableFuture whose cancel(true) also cancels its CancelHandle, while cancel(false)
 * cancels only the future; either way the future's own cancel result is returned.
 */
package app.core;

import java.util.concurrent.CompletableFuture;

public final class CancellableFuture extends CompletableFuture {
    public final CancelHandle source;

    public CancellableFuture(CancelHandle cancelHandle) {
        this.source = cancelHandle;
    }

    @Override // java.util.concurrent.CompletableFuture, java.util.concurrent.Future
    public final boolean cancel(boolean z) {
        if (z) {
            this.source.cancel();
        }
        return super.cancel(z);
    }
}
