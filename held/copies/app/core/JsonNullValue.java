/*
 * JSON null node shared as INSTANCE: it writes through the context's null serializer, reports the
 * null token, and renders as "null" from asText but as an empty string from textOrEmpty.
 */
package app.core;

public final class JsonNullValue extends ValueJsonNode {
    public static final JsonNullValue INSTANCE = new JsonNullValue();

    @Override
    public final void serialize(JsonOutput output, SerializerContext context) {
        context.serializeNull(output);
    }

    @Override
    public final JsonTokenKind asToken() {
        return JsonTokenKind.VALUE_NULL;
    }

    @Override
    public final boolean equals(Object obj) {
        // Any JsonNullValue equals any other, which matches the constant hash code.
        return obj == this || (obj instanceof JsonNullValue);
    }

    @Override
    public final String asText() {
        return "null";
    }

    @Override
    public final String textOrEmpty() {
        return "";
    }

    @Override
    public final int hashCode() {
        return 4;
    }

    @Override
    public final int nodeTypeId() {
        return 5;
    }
}
