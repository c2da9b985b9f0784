/*
 * Deserializes scalar values into a new StringBuilder. Text tokens and raw strings are wrapped
 * directly, any other token goes to the parent deserializer, and the empty value is an empty
 * builder.
 */
package app.core;

public final class StringBuilderTypeAdapter extends ScalarDeserializer {
    @Override
    public final int getValueKind() {
        return 10;
    }

    @Override
    public final Object deserialize(TokenReader tokenReader, DecodeContext decodeContext) {
        String valueAsString = tokenReader.getValueAsString();
        // A token with no string form falls through to the parent's handling. Each call builds a
        // fresh builder, so results are never shared.
        if (valueAsString != null) {
            return new StringBuilder(valueAsString);
        }
        return super.deserialize(tokenReader, decodeContext);
    }

    @Override
    public final Object deserializeFromString(DecodeContext decodeContext, String str) {
        return new StringBuilder(str);
    }

    @Override
    public final Object getEmptyValue(DecodeContext decodeContext) {
        return new StringBuilder();
    }

    public StringBuilderTypeAdapter(Class cls) {
        super(cls);
    }
}
