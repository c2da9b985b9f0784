/*
 * Deserializes a JSON array, or a single value when allowed, into an EnumSet, handing each element
 * to a per-element deserializer. The first constructor leaves the element deserializer and null
 * handling unset, and createContextual fills them in through the copy constructor, so it must run
 * before deserialize is used. deserialize starts from a fresh set, while the three-argument
 * overload adds into an existing one. Both choose fillSet or addSingleValue on p.T0(). Every
 * instance's fields are final; any change of settings yields a new instance rather than mutating
 * this one.
 */
package app.core;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonMappingException;

import java.util.EnumSet;
import java.util.Objects;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.BeanProperty;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.DeserializationConfig;

public final class EnumSetDeserializer extends BaseDeserializer implements ContextualDeserializer {
    public final JavaType _enumType;
    public final ValueDeserializer _enumDeserializer;
    public final TypeDeserializer _typeDeserializerForValue;
    public final boolean _skipNullValues;
    public final ResultProvider _nullProvider;
    public final Boolean _unwrapSingle;

    public EnumSetDeserializer(JavaType enumType, TypeDeserializer typeDeser) {
        super((Class<?>) EnumSet.class);
        this._enumType = enumType;
        // When z0() is false the constructor throws IllegalArgumentException naming the type;
        // otherwise every optional setting starts null or false for createContextual to resolve.
        if (enumType.z0()) {
            this._enumDeserializer = null;
            this._typeDeserializerForValue = typeDeser;
            this._unwrapSingle = null;
            this._nullProvider = null;
            this._skipNullValues = false;
            return;
        }
        throw new IllegalArgumentException("Type " + enumType + " not Java Enum type");
    }

    public EnumSetDeserializer(EnumSetDeserializer base, ValueDeserializer deser, ResultProvider nuller, Boolean unwrapSingle) {
        super(base);
        this._enumType = base._enumType;
        this._enumDeserializer = deser;
        this._typeDeserializerForValue = base._typeDeserializerForValue;
        this._nullProvider = nuller;
        // Derived from the provider, so fillSet either drops a null token outright or asks
        // _nullProvider for a replacement, never both.
        this._skipNullValues = ProviderUtils.isSkipNulls(nuller);
        this._unwrapSingle = unwrapSingle;
    }

    @Override
    public ValueDeserializer createContextual(DeserializationContext ctxt, BeanProperty property) {
        Boolean unwrapSingle;
        TypeDeserializer valueTypeDeser;
        JsonFormat.Value format = BaseDeserializer.findFormatOverrides(ctxt, property, EnumSet.class);
        if (format != null) {
            // Three-state: TRUE or FALSE from a format override, or null, which in addSingleValue
            // means the context feature decides.
            unwrapSingle = format.getFeature(JsonFormat.Feature.ACCEPT_SINGLE_VALUE_AS_ARRAY);
        } else {
            unwrapSingle = null;
        }
        JavaType enumType = this._enumType;
        ValueDeserializer deser = this._enumDeserializer;
        // The first contextualization looks up a deserializer for the element type; later calls
        // re-contextualize the one already held.
        if (deser == null) {
            deser = ctxt.findContextualValueDeserializer(enumType, property);
        } else {
            deser = ctxt.handleSecondaryContextualization(deser, property, enumType);
        }
        TypeDeserializer typeDeser = this._typeDeserializerForValue;
        if (typeDeser != null) {
            valueTypeDeser = typeDeser.forProperty(property);
        } else {
            valueTypeDeser = typeDeser;
        }
        ResultProvider nuller = BaseDeserializer.findContentNullProvider(ctxt, property, deser);
        // Objects.equals copes with either Boolean being null; if nothing differs, this instance
        // is reused instead of being copied.
        if (!Objects.equals(this._unwrapSingle, unwrapSingle) || this._enumDeserializer != deser || this._typeDeserializerForValue != valueTypeDeser || this._nullProvider != nuller) {
            return new EnumSetDeserializer(this, deser, nuller, unwrapSingle);
        }
        return this;
    }

    @Override
    public boolean o() {
        // True only when o0 of the element type is null and there is no per-value type
        // deserializer.
        return this._enumType.o0 == null && this._typeDeserializerForValue == null;
    }

    @Override
    public int j() {
        return 3;
    }

    @Override
    public int p() {
        return 2;
    }

    @Override
    public Boolean supportsUpdate(DeserializationConfig config) {
        // Declaring update support lets the three-argument deserialize add into a set it is given.
        return Boolean.TRUE;
    }

    @Override
    public final Object deserialize(JsonParser p, DeserializationContext ctxt) {
        EnumSet result = EnumSet.noneOf(this._enumType.m0);
        if (p.T0()) {
            fillSet(p, ctxt, result);
        } else {
            addSingleValue(p, ctxt, result);
        }
        return result;
    }

    @Override
    public final Object k(DeserializationContext ctxt) {
        return EnumSet.noneOf(this._enumType.m0);
    }

    @Override
    public final Object deserialize(JsonParser p, DeserializationContext ctxt, Object intoValue) {
        // A value that is not an EnumSet fails here with ClassCastException; existing members stay
        // and new ones are added.
        EnumSet result = (EnumSet) intoValue;
        if (p.T0()) {
            fillSet(p, ctxt, result);
        } else {
            addSingleValue(p, ctxt, result);
        }
        return result;
    }

    @Override
    public final Object deserializeWithType(JsonParser p, DeserializationContext ctxt, TypeDeserializer typeDeserializer) {
        // The whole value goes to the type deserializer; the element logic in fillSet is not used
        // on this path.
        return typeDeserializer.c(p, ctxt);
    }

    public final void fillSet(JsonParser p, DeserializationContext ctxt, EnumSet result) {
        ValueDeserializer deser = this._enumDeserializer;
        TypeDeserializer typeDeser = this._typeDeserializerForValue;
        try {
            try {
                while (true) {
                    JsonToken t = p.Z0();
                    // Example: ["A", null, "B"] with skipping on gives {A, B}; with skipping off,
                    // the null provider's result is added if it is non-null.
                    if (t == JsonToken.END_ARRAY) {
                        return;
                    }
                    Enum value;
                    if (t == JsonToken.VALUE_NULL) {
                        if (this._skipNullValues) {
                            continue;
                        }
                        value = (Enum) this._nullProvider.resolve(ctxt);
                    } else if (typeDeser == null) {
                        value = (Enum) deser.deserialize(p, ctxt);
                    } else {
                        value = (Enum) deser.deserializeWithType(p, ctxt, typeDeser);
                    }
                    // Null results are dropped because EnumSet rejects null elements.
                    if (value != null) {
                        result.add(value);
                    }
                }
            } catch (Exception e) {
                // The reported index is the set's size, not the array position: for ["A", "A",
                // "X"] failing at X, the index is 1, since the duplicate A did not grow the set.
                throw JsonMappingException.wrapWithPath(e, result, result.size());
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public final void addSingleValue(JsonParser p, DeserializationContext ctxt, EnumSet result) {
        try {
            Boolean unwrapSingle = this._unwrapSingle;
            // FALSE from a format override disables unwrapping even when the context feature is
            // on.
            if (unwrapSingle == Boolean.TRUE || (unwrapSingle == null && ctxt.isEnabled(DeserializationFeature.ACCEPT_SINGLE_VALUE_AS_ARRAY))) {
                ValueDeserializer deser = this._enumDeserializer;
                // A bare null is passed to ctxt.D with the element type and adds nothing to the
                // set.
                if (p.hasToken(JsonToken.VALUE_NULL)) {
                    ctxt.D(p, this._enumType);
                    return;
                }
                try {
                    Enum value = (Enum) deser.deserialize(p, ctxt);
                    if (value != null) {
                        result.add(value);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    throw JsonMappingException.wrapWithPath(e, result, result.size());
                }
            }
            // Reached only when unwrapping is off; the token is reported as unexpected for
            // EnumSet.
            ctxt.handleUnexpectedToken(EnumSet.class, p);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        // The cast to T is erased, so the throwable passes through unchanged; the RuntimeException
        // return type lets callers write throw sneakyThrow(t).
        throw (T) t;
    }
}
