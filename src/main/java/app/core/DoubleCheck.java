/*
 * A ValueProvider wrapper that calls the wrapped provider at most once and caches its result. The
 * UNSET marker means no result has been computed yet.
 */
package app.core;

public final class DoubleCheck implements ValueProvider {
    public static final Object UNSET = new Object();
    public volatile ValueProvider provider;
    public volatile Object instance;

    /**
     * A provider that is already a DoubleCheck is returned as is, so wrapping twice never adds a
     * second cache.
     */
    public static ValueProvider of(ValueProvider provider) {
        if (provider instanceof DoubleCheck) {
            return provider;
        }
        DoubleCheck checked = new DoubleCheck();
        checked.instance = UNSET;
        checked.provider = provider;
        return checked;
    }

    @Override
    public final Object get() {
        Object result = this.instance;
        Object uninitialized = UNSET;
        if (result == uninitialized) {
            synchronized (this) {
                result = this.instance;
                if (result == uninitialized) {
                    // If provider.get re-enters this get on the same thread, the reentrant lock
                    // lets the inner call store a value first. The outer call then throws if its
                    // own result differs.
                    result = this.provider.get();
                    Object currentInstance = this.instance;
                    if (currentInstance != uninitialized && currentInstance != result) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + currentInstance + " & " + result + ". This is likely due to a circular dependency.");
                    }
                    this.instance = result;
                    // The provider is dropped once its result is cached, so it and whatever it
                    // references can be garbage-collected.
                    this.provider = null;
                }
            }
        }
        return result;
    }
}
