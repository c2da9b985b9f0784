/*
 * Wraps one BigDecimal as a numeric tree node and answers the node's queries from it. The range
 * checks compare against static int and long bounds, and the narrowing accessors truncate.
 * Equality and hashing work on numeric value, so values that differ only in scale count as equal.
 * Integer conversion refuses extreme scales by throwing an unchecked StreamConstraintsException.
 */
package app.core;

import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonToken;

import com.fasterxml.jackson.core.exc.StreamConstraintsException;

import java.math.BigDecimal;
import java.math.BigInteger;

public final class BigDecimalNode extends AbstractMediaItem {
    public final BigDecimal value;

    /**
     * The bounds are built through long, so BigDecimal.valueOf gives exact scale-0 integers, and
     * compareTo ignores scale when they are compared.
     */
    public static final BigDecimal MIN_INT_VALUE;
    public static final BigDecimal MAX_INT_VALUE;
    public static final BigDecimal MIN_LONG_VALUE;
    public static final BigDecimal MAX_LONG_VALUE;

    static {
        MIN_INT_VALUE = BigDecimal.valueOf((long) Integer.MIN_VALUE);
        MAX_INT_VALUE = BigDecimal.valueOf((long) Integer.MAX_VALUE);
        MIN_LONG_VALUE = BigDecimal.valueOf((long) Long.MIN_VALUE);
        MAX_LONG_VALUE = BigDecimal.valueOf((long) Long.MAX_VALUE);
    }

    public BigDecimalNode(BigDecimal v) {
        value = v;
    }

    @Override
    public final boolean isLive() {
        // True only when value lies in the int range, bounds included; a fraction inside the range
        // such as 12.5 still passes, while 2147483648 fails.
        BigDecimal other1 = MIN_INT_VALUE;
        BigDecimal other2 = value;
        if (other2.compareTo(other1) < 0) {
            return false;
        }
        BigDecimal other3 = MAX_INT_VALUE;
        if (other2.compareTo(other3) > 0) {
            return false;
        }
        return true;
    }

    @Override
    public final boolean isSeekable() {
        // Same test against the long range, so 2147483648 passes here although isLive rejects it.
        BigDecimal other1 = MIN_LONG_VALUE;
        BigDecimal other2 = value;
        if (other2.compareTo(other1) < 0) {
            return false;
        }
        BigDecimal other3 = MAX_LONG_VALUE;
        if (other2.compareTo(other3) > 0) {
            return false;
        }
        return true;
    }

    @Override
    public final long getDuration() {
        // BigDecimal.longValue drops any fraction and, past the long range, keeps only the low 64
        // bits; isSeekable tells whether the result is exact apart from the fraction.
        return value.longValue();
    }

    @Override
    public final void serialize(JsonGenerator generator, SerializerProvider provider) {
        generator.v0(value);
    }

    @Override
    public final int numberKind() {
        return 6;
    }

    @Override
    public final JsonToken asToken() {
        return JsonToken.VALUE_NUMBER_FLOAT;
    }

    @Override
    public final boolean equals(Object o) {
        // direct stays true only for the same instance; another node is equal when compareTo
        // reports numeric equality, so 1.0 and 1.00 match although BigDecimal.equals would reject
        // them.
        boolean direct = true;
        if (o != this) {
            direct = false;
            if (o == null) {
                return false;
            }
            if (o instanceof BigDecimalNode) {
                BigDecimal other1 = ((BigDecimalNode) o).value;
                BigDecimal other2 = value;
                if (other1 == null) {
                    return other2 == null;
                }
                if (other2 == null) {
                    return false;
                }
                if (other1.compareTo(other2) == 0) {
                    return true;
                }
            }
        }
        return direct;
    }

    @Override
    public final String asText() {
        return value.toString();
    }

    @Override
    public final int hashCode() {
        BigDecimal other = value;
        if (other == null) {
            return 0;
        }
        // Hashing the double form gives values equal under compareTo, such as 1.0 and 1.00, the
        // same hash, which keeps hashCode consistent with equals.
        return Double.hashCode(other.doubleValue());
    }

    @Override
    public final BigInteger bigIntegerValue() {
        BigDecimal decimal = value;
        int scale = decimal.scale();
        // The scale is checked before toBigInteger because a value like 1E+200000 (scale -200000)
        // would expand into an enormous integer; any scale beyond plus or minus 100000 throws
        // instead.
        if (Math.abs(scale) > 100000) {
            throw sneakyThrow(new StreamConstraintsException(String.format(
                    "BigDecimal scale (%d) magnitude exceeds the maximum allowed (%d)", scale, 100000)));
        }
        return decimal.toBigInteger();
    }

    @Override
    public final BigDecimal decimalValue() {
        return value;
    }

    @Override
    public final double doubleValue() {
        return value.doubleValue();
    }

    @Override
    public final int intValue() {
        // Like longValue, this drops the fraction and keeps only the low-order bits outside the
        // int range; isLive tells whether the value fits.
        return value.intValue();
    }

    @Override
    public final Number numberValue() {
        return value;
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type parameter is unchecked, so the checked exception propagates as is;
        // the RuntimeException return type only lets callers write throw, and that throw is never
        // reached.
        throw (T) thrown;
    }
}
