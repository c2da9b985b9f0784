/*
 * Provides one shared static AtomicLong counter, starting at zero.
 */
package app.core;

import java.util.concurrent.atomic.AtomicLong;

public final class IdGenerator {
    public static final AtomicLong counter = new AtomicLong();
}
