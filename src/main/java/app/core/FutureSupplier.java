package app.core;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Starts a banner load and returns its future.
 */
public interface FutureSupplier {
    ListenableFuture loadBanner();
}
