// Roles moved out of app/core/BitWriter.java (out of every build): the shortest float/double to decimal text writer
// (the JDK's FloatToDecimal / DoubleToDecimal internals, merged into this class); no live app code calls it.
package app.core;

final class BitWriterRoles {
    // ---- writeDigit ----
    public final void writeDigit(int digit) {
        byte[] bytes = this.buffer;
        int index = this.position + 1;
        this.position = index;
        bytes[index] = (byte) (digit + 48);
    }
    // ---- writeFractionDigits ----
    // Writes the eight digits of a value below 10^8, using a 28-bit fixed-point fraction
    public final void writeFractionDigits(int value) {
        int fraction = (int) (AppSettings.multiplyHighUnsigned((long) (value + 1) << 28, 193428131138340668L) >>> 20) - 1;
        for (int count = 0; count < 8; count++) {
            int scaled = fraction * 10;
            writeDigit(scaled >>> 28);
            fraction = scaled & 0xfffffff;
        }
    }
    // ---- writeDecimalTrimmed ----
    /**
     * With value 0 nothing new is written, and earlier trailing zeros are still trimmed.
     */
    public final void writeDecimalTrimmed(int value) {
        if (value != 0) {
            writeFractionDigits(value);
        }
        int index = this.position;
        byte[] bytes = this.buffer;
        byte current = bytes[index];
        // The loop needs a non-zero character before the zeros; the decimal point written earlier
        // serves as that stop.
        while (current == 48) {
            index--;
            this.position = index;
            current = bytes[index];
        }
        // Stopping on the point keeps one zero after it, so "1.000" becomes "1.0" and never "1.".
        if (current == 46) {
            this.position = index + 1;
        }
    }
    // ---- trimTrailingZeros ----
    /**
     * Same trimming as in writeDecimalTrimmed: "2.500" becomes "2.5" and "3.000" becomes "3.0".
     */
    public final void trimTrailingZeros() {
        int index = this.position;
        byte[] bytes = this.buffer;
        byte current = bytes[index];
        while (current == 48) {
            index--;
            this.position = index;
            current = bytes[index];
        }
        if (current == 46) {
            this.position = index + 1;
        }
    }
    // ---- writeFloatDecimal ----
    /**
     * Lays out up to nine significant digits in one of three forms. Plain when the point falls
     * after digit 1 to 7, for example 125 with exponent -2 gives "1.25". Leading "0." plus up to
     * two zeros when the point is at -2..0, for example 125 with exponent -4 gives "0.0125".
     * Otherwise scientific: 12 with exponent 6 gives "1.2E7".
     */
    public final void writeFloatDecimal(int significand, int exponent) {
        // decimal digit count of the significand
        int length = (int) ((32 - Integer.numberOfLeadingZeros(significand)) * 661971961083L >> 41);
        long value = significand;
        long[] powers = AppSettings.powersOfTen;
        // The bit-length estimate can be one short, so it is raised when the value reaches the
        // next power.
        if (value >= powers[length]) {
            length++;
        }
        int digits = (int) (value * powers[9 - length]);
        int pointPosition = exponent + length;
        // The digits total nine, so head is the first digit and tail holds the remaining eight, as
        // the subtraction below confirms.
        int head = (int) (digits * 1441151881L >>> 57);
        int tail = digits - 100000000 * head;
        int index = 1;
        if (pointPosition > 0 && pointPosition <= 7) {
            writeDigit(head);
            int fraction = (int) (AppSettings.multiplyHighUnsigned((long) (tail + 1) << 28, 193428131138340668L) >>> 20) - 1;
            // Writes the digits that come before the point, then the rest of the eight fraction
            // digits after it.
            for (; index < pointPosition; index++) {
                int scaled = fraction * 10;
                writeDigit(scaled >>> 28);
                fraction = scaled & 0xfffffff;
            }
            writeRawByte(46);
            for (; index <= 8; index++) {
                int scaled = fraction * 10;
                writeDigit(scaled >>> 28);
                fraction = scaled & 0xfffffff;
            }
            trimTrailingZeros();
            return;
        }
        if (-3 < pointPosition && pointPosition <= 0) {
            writeDigit(0);
            writeRawByte(46);
            for (; pointPosition < 0; pointPosition++) {
                writeDigit(0);
            }
            writeDigit(head);
            writeFractionDigits(tail);
            trimTrailingZeros();
            return;
        }
        writeDigit(head);
        writeRawByte(46);
        writeFractionDigits(tail);
        trimTrailingZeros();
        int exponent10 = pointPosition - 1;
        writeRawByte(69);
        if (exponent10 < 0) {
            writeRawByte(45);
            exponent10 = -exponent10;
        }
        if (exponent10 < 10) {
            writeDigit(exponent10);
            return;
        }
        // Divides by 10 for exponents below 100. For example, 38 * 103 = 3914, and shifting right
        // by 10 gives 3.
        int tens = exponent10 * 103 >>> 10;
        writeDigit(tens);
        writeDigit(exponent10 - tens * 10);
    }
    // ---- writeDoubleDecimal ----
    /**
     * Takes its arguments as (exponent, value), the reverse of the float version's order. The
     * digits are scaled to seventeen, split as one head digit, eight middle digits and eight low
     * digits.
     */
    public final void writeDoubleDecimal(int exponent, long value) {
        // decimal digit count of the significand
        int length = (int) ((64 - Long.numberOfLeadingZeros(value)) * 661971961083L >> 41);
        long[] powers = AppSettings.powersOfTen;
        if (value >= powers[length]) {
            length++;
        }
        long digits = value * powers[17 - length];
        int pointPosition = exponent + length;
        long high = AppSettings.multiplyHighUnsigned(digits, 193428131138340668L) >>> 20;
        int low = (int) (digits - 100000000L * high);
        int head = (int) (1441151881L * high >>> 57);
        int middle = (int) (high - 100000000 * head);
        int index = 1;
        if (pointPosition > 0 && pointPosition <= 7) {
            writeDigit(head);
            int fraction = (int) (AppSettings.multiplyHighUnsigned((long) (middle + 1) << 28, 193428131138340668L) >>> 20) - 1;
            for (; index < pointPosition; index++) {
                int scaled = fraction * 10;
                writeDigit(scaled >>> 28);
                fraction = scaled & 0xfffffff;
            }
            writeRawByte(46);
            for (; index <= 8; index++) {
                int scaled = fraction * 10;
                writeDigit(scaled >>> 28);
                fraction = scaled & 0xfffffff;
            }
            // Only the low eight digits can carry trailing zeros worth trimming, since the middle
            // block is written in full.
            writeDecimalTrimmed(low);
            return;
        }
        if (-3 < pointPosition && pointPosition <= 0) {
            writeDigit(0);
            writeRawByte(46);
            for (; pointPosition < 0; pointPosition++) {
                writeDigit(0);
            }
            writeDigit(head);
            writeFractionDigits(middle);
            writeDecimalTrimmed(low);
            return;
        }
        writeDigit(head);
        writeRawByte(46);
        writeFractionDigits(middle);
        writeDecimalTrimmed(low);
        int exponent10 = pointPosition - 1;
        writeRawByte(69);
        if (exponent10 < 0) {
            writeRawByte(45);
            exponent10 = -exponent10;
        }
        if (exponent10 < 10) {
            writeDigit(exponent10);
            return;
        }
        // Double exponents can reach three digits. For example, 308 * 1311 = 403788, and shifting
        // right by 17 gives the hundreds digit 3.
        if (exponent10 >= 100) {
            int hundreds = exponent10 * 1311 >>> 17;
            writeDigit(hundreds);
            exponent10 -= hundreds * 100;
        }
        int tens = exponent10 * 103 >>> 10;
        writeDigit(tens);
        writeDigit(exponent10 - tens * 10);
    }
    // ---- ceilDivide ----
    // High bits of the unsigned product, with the lowest bit set when any dropped bit was set
    public static int ceilDivide(long factor, long value) {
        long product = AppSettings.multiplyHighUnsigned(factor, value);
        return (int) ((((product & 0xffffffffL) + 4294967295L) >>> 32) | (product >>> 31));
    }
    // ---- multiplyRoundUp ----
    // Multiplies a 128-bit factor by the value, keeping the high bits rounded to odd
    public static long multiplyRoundUp(long high, long low, long value) {
        long lowProduct = AppSettings.multiplyHighUnsigned(low, value);
        long highProduct = AppSettings.multiplyHighUnsigned(high, value);
        long middle = (high * value >>> 1) + lowProduct;
        return (highProduct + (middle >>> 63)) | (((middle & 0x7fffffffffffffffL) + Long.MAX_VALUE) >>> 63);
    }
    // ---- writeFloatShortest ----
    // Shortest decimal form of a float given its binary exponent and significand
    public void writeFloatShortest(int binaryExponent, int significand, int exponentOffset) {
        int odd = significand & 1;
        long scaled = significand << 2;
        long upper = scaled + 2L;
        long lower;
        long logValue;
        // At significand 2^23 the gap below is half the gap above, so the lower bound moves by 1
        // instead of 2. The smallest exponent has no narrower gap and keeps 2.
        if (significand != 8388608 || binaryExponent == -149) {
            lower = scaled - 2L;
            logValue = binaryExponent * 661971961083L;
        } else {
            lower = scaled - 1L;
            logValue = binaryExponent * 661971961083L + -274743187321L;
        }
        int decimalExponent = (int) (logValue >> 41);
        int shift = (int) (-decimalExponent * 913124641741L >> 38) + binaryExponent + 33;
        long factor = AppSettings.scaleTable[decimalExponent + 324 << 1] + 1L;
        int mid = ceilDivide(factor, scaled << shift);
        int low = ceilDivide(factor, lower << shift);
        int high = ceilDivide(factor, upper << shift);
        int quotient = mid >> 2;
        // First tries one digit fewer. If exactly one of the neighbouring multiples of 10 lies
        // within the bounds, it is used.
        if (quotient >= 100) {
            int down = (int) (quotient * 1717986919L >>> 34) * 10;
            int up = down + 10;
            boolean downInside = low + odd <= down << 2;
            boolean upInside = (up << 2) + odd <= high;
            if (downInside != upInside) {
                writeFloatDecimal(downInside ? down : up, decimalExponent);
                return;
            }
        }
        int next = quotient + 1;
        boolean quotientInside = low + odd <= quotient << 2;
        boolean nextInside = (next << 2) + odd <= high;
        if (quotientInside != nextInside) {
            writeFloatDecimal(quotientInside ? quotient : next, decimalExponent + exponentOffset);
            return;
        }
        // mid is in quarter units, so this compares against the midpoint between quotient and
        // next. A tie goes to the even one.
        int difference = mid - (quotient + next << 1);
        writeFloatDecimal(difference >= 0 && (difference != 0 || (quotient & 1) != 0) ? next : quotient, decimalExponent + exponentOffset);
    }
    // ---- writeDoubleShortest ----
    // Shortest decimal form of a double given its binary exponent and significand
    public void writeDoubleShortest(int binaryExponent, int exponentOffset, long significand) {
        int odd = (int) significand & 1;
        long scaled = significand << 2;
        long upper = scaled + 2L;
        long lower;
        long logValue;
        if (significand != 4503599627370496L || binaryExponent == -1074) {
            lower = scaled - 2L;
            logValue = binaryExponent * 661971961083L;
        } else {
            lower = scaled - 1L;
            logValue = binaryExponent * 661971961083L + -274743187321L;
        }
        int decimalExponent = (int) (logValue >> 41);
        int shift = (int) (-decimalExponent * 913124641741L >> 38) + binaryExponent + 2;
        long[] table = AppSettings.scaleTable;
        int tableIndex = decimalExponent + 324 << 1;
        long factorHigh = table[tableIndex];
        long factorLow = table[tableIndex | 1];
        long mid = multiplyRoundUp(factorHigh, factorLow, scaled << shift);
        long low = multiplyRoundUp(factorHigh, factorLow, lower << shift);
        long high = multiplyRoundUp(factorHigh, factorLow, upper << shift);
        long quotient = mid >> 2;
        if (quotient >= 100L) {
            long down = AppSettings.multiplyHighUnsigned(quotient, 1844674407370955168L) * 10L;
            long up = down + 10L;
            long oddBit = odd;
            boolean downInside = low + oddBit <= down << 2;
            boolean upInside = (up << 2) + oddBit <= high;
            if (downInside != upInside) {
                writeDoubleDecimal(decimalExponent, downInside ? down : up);
                return;
            }
        }
        long next = quotient + 1L;
        long oddBit = odd;
        boolean quotientInside = low + oddBit <= quotient << 2;
        boolean nextInside = (next << 2) + oddBit <= high;
        if (quotientInside != nextInside) {
            writeDoubleDecimal(decimalExponent + exponentOffset, quotientInside ? quotient : next);
            return;
        }
        long difference = mid - (quotient + next << 1);
        writeDoubleDecimal(decimalExponent + exponentOffset, difference >= 0L && (difference != 0L || (quotient & 1L) != 0L) ? next : quotient);
    }
}
