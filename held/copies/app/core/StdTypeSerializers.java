/*
 * Creates shared serializers for String, Object and primitive boolean, int and long once, when the
 * class loads, and matches a JavaType to a serializer. findStdSerializer hands out those shared
 * instances and builds a new one only for non-concrete JsonSerializable2 types.
 * findContainerSerializer covers concrete collection and map types. Both return null when nothing
 * matches. createProperty picks a field or setter accessor for a BeanProperty.
 */
package app.core;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.type.ArrayType;
import com.fasterxml.jackson.databind.type.SimpleType;

import java.io.Serializable;
import java.util.Collection;
import java.util.Map;
import com.fasterxml.jackson.databind.SerializationConfig;
import com.fasterxml.jackson.databind.type.ClassKey;
import com.fasterxml.jackson.databind.BeanProperty;
import com.fasterxml.jackson.databind.SerializerProvider;

public final class StdTypeSerializers extends BaseSerializerFactory implements Serializable {
    public static final ValueSerializer BOOLEAN_SERIALIZER;
    public static final ValueSerializer INT_SERIALIZER;
    public static final ValueSerializer LONG_SERIALIZER;
    public static final ValueSerializer OBJECT_SERIALIZER;
    public static final ValueSerializer STRING_SERIALIZER;

    static {
        // Each shared serializer is keyed by its ClassKey and built with a null config, so every
        // lookup that reaches it gets the same instance whatever the configuration.
        SimpleType stringType = SimpleType.Q0(String.class);
        STRING_SERIALIZER = ValueSerializer.create(new ClassKey(String.class), null, stringType);
        Class booleanClass = Boolean.TYPE;
        SimpleType booleanType = SimpleType.Q0(booleanClass);
        BOOLEAN_SERIALIZER = ValueSerializer.create(new ClassKey(booleanClass), null, booleanType);
        Class intClass = Integer.TYPE;
        SimpleType intType = SimpleType.Q0(intClass);
        INT_SERIALIZER = ValueSerializer.create(new ClassKey(intClass), null, intType);
        Class longClass = Long.TYPE;
        SimpleType longType = SimpleType.Q0(longClass);
        LONG_SERIALIZER = ValueSerializer.create(new ClassKey(longClass), null, longType);
        SimpleType objectType = SimpleType.Q0(Object.class);
        OBJECT_SERIALIZER = ValueSerializer.create(new ClassKey(Object.class), null, objectType);
    }

    public static ValueSerializer findContainerSerializer(SerializationConfig config, JavaType type) {
        // Array types are turned away even when y0() holds, so only non-array types reach the
        // class checks.
        if (type.y0() && !(type instanceof ArrayType)) {
            Class raw = type.m0;
            // A raw class that fails ClassUtil.isConcrete yields null. So does a concrete class
            // that is neither a Collection nor a Map.
            if (ClassUtil.isConcrete(raw) && (Collection.class.isAssignableFrom(raw) || Map.class.isAssignableFrom(raw))) {
                return ValueSerializer.create(TypeUtil.createKey(config, type, config), config, type);
            }
        }
        return null;
    }

    public static ValueSerializer findStdSerializer(SerializerProvider provider, JavaType type) {
        Class raw = type.m0;
        // Only int, long and boolean have serializers among the primitives. Any other, such as
        // double or char, gets null.
        if (raw.isPrimitive()) {
            if (raw == Integer.TYPE) {
                return INT_SERIALIZER;
            }
            if (raw == Long.TYPE) {
                return LONG_SERIALIZER;
            }
            if (raw != Boolean.TYPE) {
                return null;
            }
            return BOOLEAN_SERIALIZER;
        }
        // A non-concrete type gets a serializer only if it is a JsonSerializable2. That serializer
        // is built fresh on each call, keyed by the raw class and given the provider, unlike the
        // shared ones.
        if (!ClassUtil.isConcrete(raw)) {
            if (JsonSerializable2.class.isAssignableFrom(raw)) {
                return ValueSerializer.create(new ClassKey(raw), provider, type);
            }
            return null;
        }
        // The checks compare raw classes by identity. A boxed Integer or Long reuses the
        // serializer built for the primitive type, so both forms share one instance.
        if (raw == Object.class) {
            return OBJECT_SERIALIZER;
        }
        if (raw == String.class) {
            return STRING_SERIALIZER;
        }
        if (raw == Integer.class) {
            return INT_SERIALIZER;
        }
        if (raw == Long.class) {
            return LONG_SERIALIZER;
        }
        if (raw != Boolean.class) {
            return null;
        }
        return BOOLEAN_SERIALIZER;
    }

    public static BeanProperty createProperty(SerializationConfig config, JavaType propType, SerializationConfig serConfig, boolean readOnly) {
        MapperConfig source = config.source;
        ClassKey jDesc = TypeUtil.createKey(config, propType, serConfig);
        // A field-based raw class gets a FieldAccessor that shares the property's key. Every other
        // type gets a NamedMethodAccessor with the "set" prefix.
        if (ClassUtil.isFieldBased(propType.m0)) {
            AccessorNaming naming = source.accessorNaming;
            return new BeanProperty(config, readOnly, propType, jDesc, new FieldAccessor(config, jDesc));
        }
        AccessorNaming naming = source.accessorNaming;
        return new BeanProperty(config, readOnly, propType, jDesc, new NamedMethodAccessor(config, "set"));
    }

    public StdTypeSerializers() {
        super(0);
    }
}
