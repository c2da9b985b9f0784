/*
 * Supplies a ListenableFuture together with an int status code.
 */
package app.core;

import com.google.common.util.concurrent.ListenableFuture;

public interface FutureSource2 {
    ListenableFuture getFuture();

    int getStatus();
}
