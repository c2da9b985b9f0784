/*
 * Exposes one shared AtomicHelper subclass instance, DEFAULT_POOL, constructed with the value 12.
 */
package app.core;

public final class ObjectPool extends AtomicHelper {

    public static final ObjectPool DEFAULT_POOL = new ObjectPool(12);

    public ObjectPool(int i) {
        super(i);
    }

}
