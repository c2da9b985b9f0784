/*
 * Int-valued node that serializes as a single JSON integer token and converts its int to the other
 * numeric types on demand. Equality and hash code use the int alone, so a cached instance and a
 * new one with the same value compare equal. asText reads small values from prebuilt string tables
 * and formats the rest.
 */
package app.core;

import java.math.BigDecimal;
import java.math.BigInteger;
import com.fasterxml.jackson.core.JsonToken;

public final class IntNode extends AbstractMediaItem
{
    // Shared instances for the values -1 to 10.
    public static final IntNode[] CACHE;

    static {
        CACHE = new IntNode[12];
        for (int i = 0; i < 12; ++i) {
            // Slot i holds value i - 1, so CACHE[0] is -1 and CACHE[11] is 10.
            IntNode.CACHE[i] = new IntNode(i - 1);
        }
    }

    public final int value;

    public IntNode(final int value) {
        this.value = value;
    }

    @Override
    public boolean isLive() {
        return true;
    }

    @Override
    public boolean isSeekable() {
        return true;
    }

    @Override
    public long getDuration() {
        return this.value;
    }


    @Override
    public final void serialize(final JsonGenerator g, final SerializerProvider ctxt) {
        g.writeNumber(this.value);
    }

    @Override
    public final int tokenCount() {
        return 1;
    }

    @Override
    public final JsonToken getToken() {
        return JsonToken.VALUE_NUMBER_INT;
    }

    @Override
    public final boolean equals(final Object o) {
        return o == this || (o != null && o instanceof IntNode && ((IntNode)o).value == this.value);
    }

    @Override
    public final BigInteger bigIntegerValue() {
        return BigInteger.valueOf(this.value);
    }

    @Override
    public final BigDecimal decimalValue() {
        return BigDecimal.valueOf(this.value);
    }

    @Override
    public final double doubleValue() {
        return this.value;
    }

    @Override
    public final int intValue() {
        return this.value;
    }

    @Override
    public final Number numberValue() {
        // Autoboxes the int to an Integer.
        return this.value;
    }

    @Override
    public final String asText() {
        final String[] d = SmallIntStrings.NON_NEGATIVE;
        final int length = d.length;
        final int value = this.value;
        // Non-negative values below the table length come straight from NON_NEGATIVE; a negative
        // value v maps to NEGATIVE[-v - 1], so -1 reads slot 0.
        if (value < length) {
            if (value >= 0) {
                return d[value];
            }
            int n = -value - 1;
            final String[] e = SmallIntStrings.NEGATIVE;
            if (n < e.length) {
                return e[n];
            }
        }
        // Values outside both tables fall back to Integer.toString.
        return Integer.toString(value);
    }

    @Override
    public final int hashCode() {
        return this.value;
    }

}
