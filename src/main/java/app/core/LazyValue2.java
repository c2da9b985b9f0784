package app.core;

import java.io.Serializable;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

/**
 * A value computed by its initializer on first access, under a lock, so the initializer runs at
 * most once even when several threads ask at the same time. The initializer is dropped once it
 * has run.
 */
public final class LazyValue2<T> implements Lazy<T>, Serializable {
    private static final Object UNSET = new Object();

    private Function0<? extends T> initializer;
    private volatile Object value = UNSET;
    private final Object lock = this;

    public LazyValue2(Function0<? extends T> initializer) {
        this.initializer = initializer;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T getValue() {
        Object first = value;
        if (first != UNSET) {
            return (T) first;
        }
        synchronized (lock) {
            Object second = value;
            if (second != UNSET) {
                return (T) second;
            }
            T computed = initializer.invoke();
            value = computed;
            initializer = null;
            return computed;
        }
    }

    @Override
    public boolean isInitialized() {
        return value != UNSET;
    }

    @Override
    public String toString() {
        return isInitialized() ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
