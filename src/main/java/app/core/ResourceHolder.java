package app.core;


public final class ResourceHolder {
    // role (instance state: pending, lock, cache, closed) moved to held/copies/app/core/ResourceHolder.roles.java: nothing constructs them

    /**
     * A null argument is ignored. Any exception thrown while closing is rethrown wrapped in a
     * RuntimeException.
     */
    public static void closeQuietly(AutoCloseable autoCloseable) {
        if (autoCloseable == null) {
            return;
        }
        try {
            autoCloseable.close();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
