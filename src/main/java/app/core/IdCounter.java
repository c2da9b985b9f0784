/*
 * Keeps one static AtomicLong starting at zero, shared across the process.
 */
package app.core;

import java.util.concurrent.atomic.AtomicLong;

public abstract class IdCounter {
    public static final AtomicLong nextId;

    static {
        nextId = new AtomicLong();
    }
}
