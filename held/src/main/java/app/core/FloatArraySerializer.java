/*
 * Writes float arrays through an OutputGenerator, either as a bracketed array or, when the array
 * has one element and canWriteSingle allows it, as a bare number. createContextual derives a copy
 * bound to a property and an unwrap setting. writeElements emits the numbers alone, for callers
 * that write the brackets themselves.
 */
package app.core;

public final class FloatArraySerializer
        extends ArrayWriterBase {

    public FloatArraySerializer(Class cls) {
        super(cls);
    }

    public FloatArraySerializer(IntArraySerializerBase src, PropertyInfo prop, Boolean unwrapSingle) {
        super(src, prop, unwrapSingle);
    }

    static {
        TypeCatalog f = TypeCatalog.defaultInstance;
        f.getClass();
        TypeCatalog.constructType(float.class);
    }

    @Override
    public final boolean isEmpty(SerializationScope prov, Object value) {
        return ((float[]) value).length == 0;
    }

    @Override
    public final void writeArray(Object value, OutputGenerator gen, SerializationScope provider) {
        float[] arr = (float[]) value;
        int len = arr.length;
        // With unwrapping on, a one-element array such as {2.5f} comes out as 2.5 rather than
        // [2.5].
        if (len == 1 && canWriteSingle(provider)) {
            for (float v : arr) {
                gen.writeNumber(v);
            }
            return;
        }
        gen.writeArrayStart(arr);
        for (float v : arr) {
            gen.writeNumber(v);
        }
        gen.writeEndArray();
    }

    @Override
    public final ValueWriter createContextual(PropertyInfo beanProperty, Boolean bool) {
        return new FloatArraySerializer(this, beanProperty, bool);
    }

    @Override
    public final void writeElements(Object value, OutputGenerator gen, SerializationScope provider) {
        for (float v : (float[]) value) {
            gen.writeNumber(v);
        }
    }
}
