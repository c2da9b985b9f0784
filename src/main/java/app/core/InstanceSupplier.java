package app.core;

/**
 * Holds one instance given at construction and hands it out unchanged.
 */
public final class InstanceSupplier {
    public final Object instance;

    public InstanceSupplier(Object instance) {
        this.instance = instance;
    }
}
