/*
 * Reads a Float from the current parser token, with a primitive instance whose empty value is 0.0F
 * and a boxed instance whose empty value is null. Float tokens are read directly, primitive
 * targets go to parsePrimitive, and the boxed path dispatches on the token id through the coercion
 * helpers, returning the null value, the empty value, a parsed number or a reported error.
 */
package app.core;

public final class FloatValueDeserializer extends ScalarDeserializerBase {
    public static final FloatValueDeserializer PRIMITIVE_INSTANCE;
    public static final FloatValueDeserializer BOXED_INSTANCE;

    static {
        Float zero = 0.0F;
        PRIMITIVE_INSTANCE = new FloatValueDeserializer(float.class, zero);
        BOXED_INSTANCE = new FloatValueDeserializer(Float.class, null);
    }

    public FloatValueDeserializer(Class valueType, Float emptyValue) {
        super(valueType, 7, emptyValue, 0.0F);
    }

    @Override
    public final Object deserialize(TokenParser parser, ParseContext ctxt) {
        if (parser.hasToken(TokenType.VALUE_NUMBER_FLOAT)) {
            return parser.getFloatValue();
        }
        // Primitive targets hand every non-float token to parsePrimitive, so the dispatch below
        // serves only the boxed Float.
        if (primitive) {
            return parsePrimitive(parser, ctxt);
        }
        int tokenId = parser.currentTokenId();
        Class type = valueClass;
        // Token 1 goes to handleUnexpectedStart, token 3 to deserializeFromArray and token 11 to
        // the configured null value.
        if (tokenId == 1) {
            ctxt.handleUnexpectedStart(type, parser);
            throw null;
        }
        if (tokenId != 3) {
            if (tokenId != 11) {
                Object empty = this.emptyValue;
                // Token 6 takes the text path, 7 runs the int-to-float coercion check, 8 reads the
                // number directly, and any other id is reported as unexpected.
                if (tokenId != 6) {
                    if (tokenId != 7) {
                        if (tokenId != 8) {
                            ctxt.handleUnexpectedToken(parser, describeValueType(ctxt));
                            throw null;
                        }
                    } else {
                        int action = CoercionHelpers.checkIntToFloatCoercion(parser, ctxt, type);
                        // Coercion action 3 yields the null value and 4 the empty value, here and
                        // on the text path; other actions go on to parse.
                        if (action == 3) {
                            return (Float) getNullValue(ctxt);
                        }
                        if (action == 4) {
                            return (Float) empty;
                        }
                    }
                    return parser.getFloatValue();
                }
                String text = parser.getText();
                // Spellings that parseSpecialFloat recognizes return before any coercion rule
                // applies.
                Float special = CoercionHelpers.parseSpecialFloat(text);
                if (special != null) {
                    return special;
                }
                int action = checkStringCoercion(ctxt, text);
                if (action == 3) {
                    return (Float) getNullValue(ctxt);
                }
                if (action == 4) {
                    return (Float) empty;
                }
                // Example: text " 1.5 " trims to "1.5", is not a textual null, looks like a
                // number, passes the length check for 3 characters and parses to 1.5f; "abc" falls
                // through to handleInvalidString.
                String trimmed = text.trim();
                if (isTextualNull(ctxt, trimmed)) {
                    return (Float) getNullValue(ctxt);
                }
                if (NumberParsing.looksLikeNumber(trimmed)) {
                    parser.readConstraints().validateFloatLength(trimmed.length());
                    try {
                        return NumberParsing.parseFloat(trimmed, parser.isEnabled(ReadFeature.USE_FAST_DOUBLE_PARSER));
                    } catch (IllegalArgumentException e) {
                        // reported below as an invalid value
                    }
                }
                ctxt.handleInvalidString(type, trimmed, "not a valid `Float` value");
                throw null;
            }
            return (Float) getNullValue(ctxt);
        }
        return (Float) deserializeFromArray(parser, ctxt);
    }
}
