/*
 * A GenericArrayType that holds only its component type. Equality defers to Logger2.isEqualType
 * against any GenericArrayType implementation, the hash is the component's hash, and the name is
 * the component's type name followed by [].
 */
package app.core;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;

public final class GenericArrayTypeImpl implements GenericArrayType {
    public final Type componentType;

    public GenericArrayTypeImpl(Type componentType) {
        this.componentType = componentType;
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof GenericArrayType && Logger2.isEqualType(this, (GenericArrayType) obj);
    }

    @Override
    public final Type getGenericComponentType() {
        return this.componentType;
    }

    @Override
    public final int hashCode() {
        return this.componentType.hashCode();
    }

    @Override
    public final String toString() {
        return Logger2.typeName(this.componentType) + "[]";
    }
}
