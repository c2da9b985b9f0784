/*
 * Exposes one shared instance of a SerializerFactory subclass adding nothing.
 */
package app.core;

public final class NullSerializerFactory extends SerializerFactory {
    public static final NullSerializerFactory INSTANCE = new NullSerializerFactory();
}
