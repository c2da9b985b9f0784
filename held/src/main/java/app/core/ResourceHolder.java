package app.core;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public final class ResourceHolder {
    public final LinkedHashSet pending;
    public final SyncGuard lock = new SyncGuard(2);
    public final LinkedHashMap cache = new LinkedHashMap();
    /**
     * Volatile, so a close is seen by other threads without taking the lock.
     */
    public volatile boolean closed = false;

    {
        this.pending = new LinkedHashSet<>();
    }

    /**
     * A null argument is ignored. Any exception thrown while closing is rethrown wrapped in a
     * RuntimeException.
     */
    public static void closeQuietly(AutoCloseable autoCloseable) {
        if (autoCloseable == null) {
            return;
        }
        try {
            CodecStrings.close(autoCloseable);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
