package app.core;

import com.fasterxml.jackson.databind.JavaType;

/**
 * Base class built from a {@link JavaType} or a raw class.
 */
public abstract class TypeBindingBase extends BaseSerializer
{
    public TypeBindingBase(JavaType raw) {
        super(raw);
    }

    public TypeBindingBase(Class<?> erased) { super(erased); }

    public TypeBindingBase(Class<?> erased, int pseudoParams) {
        super(erased, pseudoParams);
    }

    public abstract TypeBindingBase withValueType(TypeSerializer h);
}
