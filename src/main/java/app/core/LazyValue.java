/*
 * Kotlin Lazy that runs its initializer on the first getValue and caches the result in a volatile
 * field. Concurrent callers may each run the initializer, but a compare-and-set lets only the
 * first result be stored, and every caller returns that stored value. The initializer is dropped
 * after the store.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import kotlin.Lazy;
import kotlin.UNINITIALIZED_VALUE;

/**
 * A value that is computed by its initializer on first access.
 */
public final class LazyValue implements Lazy, Serializable
{
    /**
     * Compare-and-set access to the value field by name, created in the static block.
     */
    public static final AtomicReferenceFieldUpdater UPDATER;

    public volatile Function0 initializer;
    public volatile Object value = UNINITIALIZED_VALUE.INSTANCE;

    @Override
    public final Object getValue() {
        final Object value = this.value;
        final UNINITIALIZED_VALUE unset = UNINITIALIZED_VALUE.INSTANCE;
        if (value != unset) {
            return value;
        }
        final Function0 initializer = this.initializer;
        // The initializer is cleared only after a successful store, so once it reads null the
        // value is already set.
        if (initializer != null) {
            final Object computed = initializer.invoke();
            final AtomicReferenceFieldUpdater updater = LazyValue.UPDATER;
            do {
                // The loop retries only while the field still reads unset; once another thread has
                // stored its result, this caller falls through and returns that result.
                if (updater.compareAndSet(this, unset, computed)) {
                    this.initializer = null;
                    return computed;
                }
            } while (updater.get(this) == unset);
        }
        return this.value;
    }

    @Override
    public final boolean isInitialized() {
        return this.value != UNINITIALIZED_VALUE.INSTANCE;
    }

    @Override
    public final String toString() {
        // Never triggers initialization; the value is read only once it is already set.
        if (this.isInitialized()) {
            return String.valueOf(this.getValue());
        }
        return "Lazy value not initialized yet.";
    }

    static {
        UPDATER = AtomicReferenceFieldUpdater.newUpdater(LazyValue.class, Object.class, "value");
    }
}
