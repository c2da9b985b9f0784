/*
 * Map over a LinkedHashMap that passes reads straight to the delegate and runs
 * owner.ensureMutable() before every mutating call. put and putAll also throw NullPointerException
 * for null keys or values. The key, value and entry views are wrapped in GuardedSet or
 * GuardedCollection with the same owner. equals, hashCode and toString are the delegate's, so
 * iteration keeps its insertion order.
 */
package app.core;

import java.nio.charset.Charset;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class GuardedMap<K, V> implements Map<K, V> {
    public final LinkedHashMap<K, V> delegate;
    public final MutabilityOwner owner;

    public GuardedMap(MutabilityOwner owner, LinkedHashMap<K, V> delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }

    @Override
    public int size() {
        return delegate.size();
    }

    @Override
    public boolean isEmpty() {
        return delegate.isEmpty();
    }

    @Override
    public boolean containsKey(Object key) {
        return delegate.containsKey(key);
    }

    @Override
    public boolean containsValue(Object value) {
        return delegate.containsValue(value);
    }

    @Override
    public V get(Object key) {
        return delegate.get(key);
    }

    @Override
    public V put(K key, V value) {
        // ensureMutable is called before anything else, including the null checks.
        owner.ensureMutable();
        Charset charset = Internals.CHARSET;
        // null keys and values are rejected
        key.getClass();
        value.getClass();
        return delegate.put(key, value);
    }

    @Override
    public V remove(Object key) {
        owner.ensureMutable();
        return delegate.remove(key);
    }

    @Override
    public void putAll(Map<? extends K, ? extends V> map) {
        owner.ensureMutable();
        for (K key : map.keySet()) {
            Charset charset = Internals.CHARSET;
            // null keys and values are rejected
            key.getClass();
            // Each value is looked up by key from the argument map and checked, before anything is
            // copied.
            map.get(key).getClass();
        }
        // Reached only after every key and value has passed, so a null found in the loop leaves
        // the delegate unchanged.
        delegate.putAll(map);
    }

    @Override
    public void clear() {
        owner.ensureMutable();
        delegate.clear();
    }

    @Override
    public Set<K> keySet() {
        // The view is wrapped with the same owner rather than returned bare.
        return new GuardedSet(owner, delegate.keySet());
    }

    @Override
    public Collection<V> values() {
        return new GuardedCollection(owner, delegate.values());
    }

    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        return new GuardedSet(owner, delegate.entrySet());
    }

    @Override
    public boolean equals(Object o) {
        // The delegate's equals compares entries with any Map, so this map equals a plain map that
        // holds the same pairs.
        return delegate.equals(o);
    }

    @Override
    public int hashCode() {
        return delegate.hashCode();
    }

    @Override
    public String toString() {
        return delegate.toString();
    }
}
