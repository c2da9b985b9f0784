/*
 * Immutable holder of one value: of() throws NullPointerException for null, while ofNullable()
 * maps null to the shared EMPTY instance, whose getValue() returns null.
 */
package app.core;

public final class LifecycleModule implements Provider3, ValueHolder {

    public static final LifecycleModule EMPTY = new LifecycleModule(null);
    public final Object value;

    /**
     * Unlike of(), the constructor itself accepts null.
     */
    public LifecycleModule(Object obj) {
        this.value = obj;
    }

    public static LifecycleModule of(Object obj) {
        if (obj == null) {
            throw new NullPointerException("instance cannot be null");
        }
        return new LifecycleModule(obj);
    }

    public static LifecycleModule ofNullable(Object obj) {
        return obj == null ? EMPTY : new LifecycleModule(obj);
    }

    @Override // app.core.ValueHolder
    public final Object getValue() {
        return this.value;
    }
}
