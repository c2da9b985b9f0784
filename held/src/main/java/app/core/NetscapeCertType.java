/*
 * Wraps the bit-string data held by a61 and prints its first byte as hex.
 */
package app.core;

import app.core.a61;

public class NetscapeCertType extends a61 {

    public NetscapeCertType(int usefulBits) {
        super(n(usefulBits), q(usefulBits));
    }

    @Override
    public final String toString() {
        // Only X[0] is shown; the 0xff mask stops a negative byte from sign-extending, so -128
        // prints as 80.
        return ("NetscapeCertType: 0x" +
                Integer.toHexString(X[0] & 0xff));
    }

    public NetscapeCertType(a61 val) {
        super(val.X,
                val.Y);
    }
}
