/*
 * Combines schema registries: a type is supported if either registry supports it, and getSchema
 * returns the schema from the first registry that supports it.
 */
package app.core;

public final class CompositeMessageFactory implements SchemaRegistry2 {
    public final SchemaRegistry2[] factories;

    @Override
    public final boolean isSupported(Class cls) {
        // Consults exactly the first two registries, in order, so the constructor must receive at
        // least two.
        for (int i = 0; i < 2; i++) {
            if (this.factories[i].isSupported(cls)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final MessageSchema getSchema(Class cls) {
        for (int i = 0; i < 2; i++) {
            SchemaRegistry2 schemaRegistry2 = this.factories[i];
            if (schemaRegistry2.isSupported(cls)) {
                return schemaRegistry2.getSchema(cls);
            }
        }
        String name = cls.getName();
        // The message ends with the class name; when the name is empty, only the bare prefix is
        // used.
        throw new UnsupportedOperationException(name.length() != 0 ? "No factory is available for message type: ".concat(name) : new String("No factory is available for message type: "));
    }

    public CompositeMessageFactory(SchemaRegistry2... schemaRegistry2Arr) {
        this.factories = schemaRegistry2Arr;
    }
}
