package app.core;

/**
 * Base of the small shared objects (ObjectPool) that are built with a kind number and otherwise
 * only serve as lock/identity objects.
 */
public abstract class AtomicHelper {
    protected final int kind;

    public AtomicHelper(int kind) {
        this.kind = kind;
    }
}
