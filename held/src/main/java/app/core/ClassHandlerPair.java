/*
 * Immutable pair holding a Class together with a TypeHandler.
 */
package app.core;

public final class ClassHandlerPair {
    public final Class type;
    public final TypeHandler factory;

    public ClassHandlerPair(Class type, TypeHandler factory) {
        this.type = type;
        this.factory = factory;
    }
}
