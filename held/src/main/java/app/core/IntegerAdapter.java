/*
 * Reads an int for either the primitive int or the boxed Integer target. An int token's value is
 * taken directly; otherwise the primitive flag chooses one of the inherited parsers. Two shared
 * instances cover both targets.
 */
package app.core;

/** Disambiguates primitive int ([PRIMITIVE_INT]) vs boxed `Integer` ([BOXED_INTEGER]).
 *  Int tokens are read directly; otherwise the generic int path. */
public final class IntegerAdapter extends LittleEndianDeserializer {

    /* - Static Factory & Initialization - */

    public static final IntegerAdapter PRIMITIVE_INT = new IntegerAdapter(Integer.TYPE, 0);

    public static final IntegerAdapter BOXED_INTEGER = new IntegerAdapter(Integer.class, null);

    /**
     * The primitive instance passes 0 as num and the boxed one passes null.
     */
    public IntegerAdapter(Class<?> cls, Integer num) {
        super(cls, 6, num, 0);
    }

    /* - Core Deserialization Functions - */

    @Override
    public final Object deserialize(TokenParser parser, NumberFormatConfig deserializer) {
        if (parser.isIntToken()) return parser.getIntValue();
        if (primitive) return parsePrimitiveInt(parser, deserializer);
        return parseInteger(parser, deserializer, Integer.class);
    }

    @Override
    public final Object deserializeWithType(TokenParser parser, NumberFormatConfig createVVCTRenderer, AbstractStreamParser deserializer) {
        // The type deserializer argument is ignored, so the result always matches deserialize.
        if (parser.isIntToken()) return parser.getIntValue();
        if (primitive) return parsePrimitiveInt(parser, createVVCTRenderer);
        return parseInteger(parser, createVVCTRenderer, Integer.class);
    }

    @Override
    public final boolean isCachable() {
        // Returning true marks instances as reusable across uses.
        return true;
    }
}
