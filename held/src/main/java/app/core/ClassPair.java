/*
 * Keeps two Class objects and a ResourceConverter together in final fields; the constructor stores
 * them unchecked, so any may be null.
 */
package app.core;

public final class ClassPair {
    public final Class<?> firstClass;
    public final Class<?> secondClass;
    public final ResourceConverter converter;

    public ClassPair(Class<?> firstClass, Class<?> secondClass, ResourceConverter converter) {
        this.firstClass = firstClass;
        this.secondClass = secondClass;
        this.converter = converter;
    }
}
