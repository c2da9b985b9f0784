package app.core;

import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;

public final class IntBigNumber {
  /** Digits in big-endian order, one unsigned 32-bit value each. */
  public final int[] digits;
  public final int length;
  /** Keeps track of starting digit. */
  public int start;

  public IntBigNumber(long numBits) {
    if (numBits <= 0 || numBits >= Integer.MAX_VALUE) {
      throw new IllegalArgumentException("numBits=" + numBits);
    }
    // Two ints per 64-bit word plus one spare word of headroom; numBits=100 gives ((100+63)>>>6 =
    // 2, +1 = 3) << 1 = 6 ints.
    length = (1 + ((int) ((numBits + 63) >>> 6))) << 1;
    digits = new int[length];
    // start == length means no digits are in use yet, so the value is zero.
    start = length;
  }

  public IntBigNumber(int length, int start, int[] digits) {
    this.digits = digits;
    this.length = length;
    this.start = start;
  }

  /** Unsigned add. */
  public void addUnsigned(int x) {
    if (x == 0) {
      return;
    }
    // The mask makes negative ints add as values from 2^31 to 2^32-1.
    long y = x & 0xffffffffL; // Add as unsigned int
    int i = length - 1;
    // The carry ripples toward index 0 until it is absorbed.
    while (y != 0) {
      long xi = digits[i];
      long sum = (xi & 0xffffffffL) + y;
      digits[i] = (int) sum;
      y = sum >>> 32;
      i--;
    }
    // i + 1 is the last digit written, so start only moves left.
    start = Math.min(start, i + 1);
  }

  /** Multiply the bignum with base 100_000_000, and add the given int. */
  public void multiplyAdd(int x) {
    // Proper unsigned int to long conversion
    long base = 100_000_000 & 0xffffffffL;
    // The added value enters as the first carry into the lowest digit.
    long carry = x;
    int i = length - 1;
    for (; i >= start; i--) {
      long xi = (digits[i] & 0xffffffffL) * base;
      carry += xi;
      digits[i] = (int) carry;
      carry >>>= 32;
    }
    // A carry left after the top used digit becomes one new leading digit.
    if (carry != 0) {
      digits[i] = (int) carry;
      start = i;
    }
  }

  public BigInteger toBigInteger() {
    // Four big-endian bytes per digit; BigInteger reads them as two's complement, so a set top bit
    // in digits[0] gives a negative result.
    byte[] b = new byte[digits.length << 2];
    ByteBuffer bb = ByteBuffer.wrap(b);
    IntBuffer ib = bb.asIntBuffer();
    for (int i = 0; i < digits.length; i++) {
      ib.put(i, digits[i]);
    }
    return new BigInteger(b);
  }
}
