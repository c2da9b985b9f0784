package app.core;

/**
 * Supplies a value on each get; scoped wrappers such as DoubleCheck cache the first one.
 */
public interface ValueProvider {
    Object get();
}
