/*
 * Creates threads that all carry the same fixed name given at construction.
 */
package app.core;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory2 implements ThreadFactory {

    public final String threadName;

    public NamedThreadFactory2(String name) {
        this.threadName = name;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        // The name gets no counter or suffix, so every thread from one factory is named
        // identically.
        return new Thread(runnable, this.threadName);
    }
}
