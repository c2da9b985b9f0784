/*
 * Turns the current JSON token into a Boolean. True and false tokens map straight to the shared
 * Boolean constants, and any other token is passed to the inherited helpers. e and g run the same
 * steps, so reads with and without a TypeDeserializer give the same result.
 */
package app.core;

import com.fasterxml.jackson.core.JsonToken;

public final class BooleanDeserializer extends PrimitiveDeserializer {

    /**
     * The primitive instance gets Boolean.FALSE as its null value and the wrapper instance gets
     * null, so the two differ only in what a missing value becomes.
     */
    public static final BooleanDeserializer PRIMITIVE_INSTANCE = new BooleanDeserializer(Boolean.TYPE, Boolean.FALSE);
    public static final BooleanDeserializer WRAPPER_INSTANCE = new BooleanDeserializer(Boolean.class, null);

    public BooleanDeserializer(Class cls, Boolean bool) {
        super(cls, 8, bool, Boolean.FALSE);
    }

    @Override
    public Object e(JsonParser parser, DeserializationContext context) {
        JsonToken jsonToken = parser.p();
        if (jsonToken == JsonToken.VALUE_TRUE) {
            return Boolean.TRUE;
        }
        if (jsonToken == JsonToken.VALUE_FALSE) {
            return Boolean.FALSE;
        }
        // Tokens other than true and false go to Q when the inherited d0 flag is set, and
        // otherwise to P with the inherited X.
        if (d0) {
            return Q(parser, context);
        }
        return P(parser, context, X);
    }

    @Override
    public Object g(JsonParser parser, DeserializationContext context, TypeDeserializer td) {
        JsonToken jsonToken = parser.p();
        if (jsonToken == JsonToken.VALUE_TRUE) {
            return Boolean.TRUE;
        }
        if (jsonToken == JsonToken.VALUE_FALSE) {
            return Boolean.FALSE;
        }
        if (d0) {
            return Q(parser, context);
        }
        return P(parser, context, X);
    }
}
