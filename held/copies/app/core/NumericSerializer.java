/*
 * Writes one numeric value to a JsonOutput, with the kind field choosing the cast and write call:
 * 0 Float, 1 any Number as int, 2 Short, 3 Double, 4 Integer, and any other kind Long. The
 * one-argument constructor derives the handled type from kind, and the two-argument form takes it
 * explicitly. In typed output, kind 3 wraps only non-finite doubles with type information, kind 4
 * writes plainly, and other kinds defer to the superclass.
 */
package app.core;

/**
 * Serializes numeric values; the kind selects how the value is written.
 */
public final class NumericSerializer extends ScalarSerializer
{

    public final int kind;

    public NumericSerializer(int kind)
    {
        // Kind 1 gives Number, 2 gives Short, and every other kind gives Float.
        super((kind == 1) ? Number.class : ((kind == 2) ? Short.class : Float.class));
        this.kind = kind;
    }

    public NumericSerializer(Class<?> type, int kind)
    {
        super(type);
        this.kind = kind;
    }

    @Override
    public final void serialize(Object value, JsonOutput jgen, SerializerContext provider) {
        switch (kind) {
            case 0:
                jgen.writeFloat((Float) value);
                return;
            case 2:
                jgen.writeShort((Short) value);
                return;
            case 1:
                jgen.writeInt(((Number) value).intValue());
                return;
            case 3:
                jgen.writeDouble(((Double) value).doubleValue());
                return;
            case 4:
                jgen.writeInt(((Integer) value).intValue());
                return;
        }
        // Reached for any kind outside 0 to 4, so the value must be a Long or the cast fails.
        jgen.writeLong(((Long) value).longValue());
    }

    public static final NumericSerializer NUMBER_SERIALIZER = new NumericSerializer(1);

    public static final NumericSerializer SHORT_SERIALIZER = new NumericSerializer(2);

    public static final NumericSerializer FLOAT_SERIALIZER = new NumericSerializer(0);

    @Override
    public void serializeWithType(Object value, JsonOutput g, SerializerContext provider, TypeWriter typeSer)
    {
        if (kind == 3) { // Double
            final double d =  (Double) value;
            // Only non-finite values are wrapped with type information
            if (!Double.isFinite(d)) {
                TypeMarker typeId = typeSer.writePrefix(g,
                        typeSer.typeIdFor(JsonTokenKind.VALUE_NUMBER_FLOAT, value));
                // Example: NaN or infinity is written between the prefix and suffix, while 1.5
                // takes the bare write below.
                g.writeDouble(d);
                typeSer.writeSuffix(g, typeId);
                return;
            }
            g.writeDouble(d);
            return;
        }
        if (kind == 4) {
            serialize(value, g, provider);
            return;
        }
        super.serializeWithType(value, g, provider, typeSer);
    }

}
