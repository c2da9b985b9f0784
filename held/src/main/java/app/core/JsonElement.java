/*
 * Base type for JSON values, offering checked casts to the object or primitive form, a getAsString
 * that subclasses must override, and a toString that serializes the element through
 * JsonTextWriter.
 */
package app.core;

import java.io.IOException;

public abstract class JsonElement {
    public String getAsString() {
        Class<?> clazz = getClass();
        // The default implementation throws UnsupportedOperationException naming the concrete
        // subclass.
        throw new UnsupportedOperationException(clazz.getSimpleName());
    }

    public final NamedValueMap getAsJsonObject() {
        if (!(this instanceof NamedValueMap)) {
            // The message embeds toString(), which serializes the whole element.
            throw new IllegalStateException("Not a JSON Object: ".concat(toString()));
        }
        return (NamedValueMap) this;
    }

    public final PrimitiveValue getAsJsonPrimitive() {
        if (!(this instanceof PrimitiveValue)) {
            throw new IllegalStateException("Not a JSON Primitive: ".concat(toString()));
        }
        return (PrimitiveValue) this;
    }

    @Override
    public final String toString() {
        try {
            StringBuilder sb = new StringBuilder();
            JsonTextWriter jsonWriter = new JsonTextWriter(new AppendableWriter(sb));
            jsonWriter.mode = 1;
            StyleableIds2.writeElement(jsonWriter, this);
            return sb.toString();
        } catch (IOException e) {
            // An IOException while writing into the in-memory StringBuilder is rethrown as an
            // AssertionError.
            throw new AssertionError(e);
        }
    }
}
