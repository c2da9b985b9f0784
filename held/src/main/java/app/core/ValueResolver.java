package app.core;

/**
 * Looks up the value stored for a key.
 */
public interface ValueResolver {
    Object resolve(ResolveKey key);
}
