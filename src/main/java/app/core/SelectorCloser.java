/*
 * Closeable wrapper around a NIO Selector whose close simply closes that selector.
 */
package app.core;

import java.io.Closeable;
import java.io.IOException;
import java.nio.channels.Selector;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicBoolean;

public class SelectorCloser implements Closeable {
    public final AtomicBoolean closed = new AtomicBoolean(false);
    /**
     * Starts with zero permits, so an acquire blocks until some code releases a permit.
     */
    public final Semaphore gate = new Semaphore(0);
    public final Selector selector;

    public SelectorCloser(Selector selector) {
        this.selector = selector;
    }

    @Override // java.io.Closeable, java.lang.AutoCloseable
    public final void close() throws IOException {
        // Closing a Selector also wakes any thread blocked in its select call, as java.nio
        // specifies.
        this.selector.close();
    }
}
