/*
 * Supplier interface: get takes no arguments and returns an Object.
 */
package app.core;

public interface ValueSupplier2 {
    Object get();
}
