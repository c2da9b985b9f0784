/*
 * Reads past one JSON value and throws it away, so deserialize always returns null and builds
 * nothing. The shared INSTANCE is bound to Object.class, and supportsUpdate reports FALSE.
 */
package app.core;

import com.fasterxml.jackson.core.JsonToken;

public final class SkippingDeserializer extends BaseDeserializer {
    public static final SkippingDeserializer INSTANCE = new SkippingDeserializer(Object.class);

    @Override
    public final Object deserialize(JsonParser p, DeserializationContext ctxt) {
        // On a field name the parser is inside an object. Each following token is skipped,
        // including whole nested values, until END_OBJECT or the end of input (null).
        if (p.hasToken(JsonToken.FIELD_NAME)) {
            while (true) {
                JsonToken token = p.nextToken();
                if (token != null && token != JsonToken.END_OBJECT) {
                    p.skipChildren();
                } else {
                    break;
                }
            }
        } else {
            p.skipChildren();
        }
        return null;
    }

    @Override
    public final Object deserializeWithType(JsonParser p, DeserializationContext ctxt, TypeDeserializer typeDeserializer) {
        // Delegates to typeDeserializer.b only when p.q() returns 1, 3 or 5, and returns null for
        // any other value.
        int currentTokenId = p.q();
        return (currentTokenId == 1 || currentTokenId == 3 || currentTokenId == 5) ? typeDeserializer.b(p, ctxt) : null;
    }

    @Override
    public final Boolean supportsUpdate(DeserializationConfig config) {
        return Boolean.FALSE;
    }

    public SkippingDeserializer(Class cls) {
        super(cls);
    }
}
