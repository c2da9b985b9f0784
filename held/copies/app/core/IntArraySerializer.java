/*
 * Writes an int[] value to the JSON generator element by element. An array is written in full,
 * except that a single-element array is written as its bare value when unwrapping is enabled for
 * the provider. Format resolution creates a copy holding the property and the unwrapping choice.
 */
package app.core;

import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import app.core.o67;
import com.fasterxml.jackson.databind.BeanProperty;

/**
 * Specialized array serializer for {@code int[]}
 */
public final class IntArraySerializer extends IntArraySerializerBase {
    static {
        o67.b0.getClass();
        o67.p(int.class);
    }

    /**
     * Used by withResolvedFormat to carry the resolved property and single-element unwrapping
     * choice.
     */
    public IntArraySerializer(IntArraySerializerBase src,
                              BeanProperty property, Boolean unwrapSingle) {
        super(src, property, unwrapSingle);
    }

    public IntArraySerializer(Class cls) {
        super(cls);
    }

    @Override
    public final JsonSerializer withResolvedFormat(BeanProperty property, Boolean bool) {
        return new IntArraySerializer(this, property,
                bool);
    }

    @Override
    public final boolean isEmpty(SerializerProvider provider, Object value) {
        int[] value2 = (int[]) value;
        // An array counts as empty only when its length is zero.
        return value2.length == 0;
    }

    @Override
    public final void serializeContents(Object value, JsonGenerator jsonGenerator, SerializerProvider serializerProvider) {
        int[] value2 = (int[]) value;
        // Any length other than one, or unwrapping turned off, takes the full-array path. For
        // example, {7} with unwrapping on gives 7, while {7, 8} gives the full array.
        if (value2.length != 1 || !useUnwrapping(serializerProvider)) {
            int length2 = value2.length;
            jsonGenerator.getClass();
            JsonGenerator.b(value2.length, length2);
            jsonGenerator.H0(value2);
            // Each element goes to the generator in index order, between the calls made before and
            // after this loop.
            for (int i : value2) {
                jsonGenerator.s0(i);
            }
            jsonGenerator.B();
            return;
        }
        // Unwrapped single-element case: the one value is written without the surrounding
        // generator calls.
        for (int i2 : value2) {
            jsonGenerator.s0(i2);
        }
    }

    @Override
    public final ContainerWriter withTypeWriter(TypeWriter typeWriter) {
        return this;
    }

    @Override
    public final void serializeUnwrapped(Object value, JsonGenerator jsonGenerator, SerializerProvider serializerProvider) {
        for (int i : (int[]) value) {
            jsonGenerator.s0(i);
        }
    }
}
