/*
 * Immutable pairing of a class with the KeysetFactory stored for it.
 */
package app.core;

public final class TypeBinding {
    public final KeysetFactory factory;
    public final Class type;

    public TypeBinding(Class<?> type, KeysetFactory keysetFactory) {
        this.factory = keysetFactory;
        this.type = type;
    }
}
