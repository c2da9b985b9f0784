/*
 * Creates empty enum-keyed collections for Gson from a declared generic type. Kind 0 builds an
 * EnumSet over the type's first type argument, and any other kind builds an EnumMap keyed by it.
 */
package app.core;

import com.google.gson.JsonIOException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumMap;
import java.util.EnumSet;

public final class EnumCollectionFactory implements Supplier2 {

    public final int kind;
    public final Type type;

    public EnumCollectionFactory(int kind, Type type) {
        this.kind = kind;
        this.type = type;
    }

    @Override
    public final Object getValue() {
        switch (this.kind) {
            case 0:
                Type setType = this.type;
                // Only a parameterized type whose first argument is a Class works, so
                // EnumSet<Color> yields EnumSet.noneOf(Color.class). A raw EnumSet, a wildcard or
                // a type-variable argument throws JsonIOException naming the type.
                if (setType instanceof ParameterizedType) {
                    Type elementType = ((ParameterizedType) setType).getActualTypeArguments()[0];
                    if (elementType instanceof Class) {
                        return EnumSet.noneOf((Class) elementType);
                    }
                    throw new JsonIOException("Invalid EnumSet type: " + setType.toString());
                }
                throw new JsonIOException("Invalid EnumSet type: " + setType.toString());
            default:
                Type mapType = this.type;
                // Maps follow the same rule and only the key argument matters, so EnumMap<Color,
                // String> gives new EnumMap(Color.class).
                if (mapType instanceof ParameterizedType) {
                    Type keyType = ((ParameterizedType) mapType).getActualTypeArguments()[0];
                    if (keyType instanceof Class) {
                        return new EnumMap((Class) keyType);
                    }
                    throw new JsonIOException("Invalid EnumMap type: " + mapType.toString());
                }
                throw new JsonIOException("Invalid EnumMap type: " + mapType.toString());
        }
    }
}
