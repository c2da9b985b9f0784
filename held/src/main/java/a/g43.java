/*
 * Stores the given byte array as is; a null array fails construction with NullPointerException.
 */
package a;

import java.io.Serializable;

public final class g43 extends h43 implements Serializable {
    public final byte[] Y;

    public g43(byte[] bArr) {
        super(0);
        bArr.getClass();
        this.Y = bArr;
    }
}
