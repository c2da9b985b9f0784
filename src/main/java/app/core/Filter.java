/*
 * Pairs a predicate, test, on any object with a get accessor returning an object.
 */
package app.core;

public interface Filter {
    boolean test(Object obj);

    Object get();
}
