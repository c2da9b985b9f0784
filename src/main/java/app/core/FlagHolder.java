/*
 * Holds one static AtomicBoolean, starting false, that any thread can read or set atomically.
 */
package app.core;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class FlagHolder {
    public static final AtomicBoolean INITIALIZED = new AtomicBoolean(false);
}
