/*
 * Encodes and decodes Kotlin Double values as JSON text and rejects NaN and infinities in both
 * directions. Encode writes through the encoder's composer, and decode parses one string token
 * read from the decoder's lexer.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class DoubleSerializer implements ValueSerializer {
    public static final DoubleSerializer INSTANCE = new DoubleSerializer();
    public static final PrimitiveDescriptor DESCRIPTOR = new PrimitiveDescriptor("kotlin.Double", PrimitiveKinds.DOUBLE);

    @Override
    public TypeDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    @Override
    public void encode(StreamEncoder encoder, Object payload) {
        double v = ((Number) payload).doubleValue();
        Composer context = (Composer) encoder.composer;
        if (encoder.quoting) {
            encoder.writeQuoted(String.valueOf(v));
        } else {
            ((TextSink) context.writer).appendText(String.valueOf(v));
        }
        ((EncodeSettings) encoder.settings).getClass();
        // The finiteness check runs after the text is written, so the error is built from writer
        // text that already ends with the NaN or infinity.
        if (Double.isInfinite(v) || Double.isNaN(v)) {
            throw JsonErrors.nonFiniteValue(v, ((TextSink) context.writer).toString());
        }
    }

    @Override
    public Object decode(TreeDecoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        TokenReader jsonDecoder = (TokenReader) decoder.lexer;
        String stringContent = jsonDecoder.readString();
        double value = 0.0d;
        try {
            // Double.parseDouble throws NumberFormatException, an IllegalArgumentException
            // subtype, for input such as "abc", and the catch turns that into a lexer failure.
            value = Double.parseDouble(stringContent);
        } catch (IllegalArgumentException unused) {
            TokenReader.fail(jsonDecoder, TextJoin.concat('\'', "Failed to parse type 'double' for input '", stringContent), 0, 6);
            throw null;
        }
        ((JsonContext) decoder.json).config.getClass();
        // Text that parses but is not finite is rejected as well, for example "1e999" parses to
        // Infinity and "NaN" parses to NaN.
        if (Double.isInfinite(value) || Double.isNaN(value)) {
            JsonErrors.failNonFinite(jsonDecoder, value);
            throw null;
        }
        return Double.valueOf(value);
    }
}
