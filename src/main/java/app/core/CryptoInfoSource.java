/*
 * Value object describing a typed byte range. Equality and hashing compare the payload's contents,
 * not array identity.
 */
package app.core;

import java.util.Arrays;

public final class CryptoInfoSource {
    public final int length;
    public final byte[] payload;
    public final int offset;
    public final int type;

    public CryptoInfoSource(int type, int offset, int length, byte[] payload) {
        this.type = type;
        this.payload = payload;
        this.offset = offset;
        this.length = length;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || CryptoInfoSource.class != obj.getClass()) {
            return false;
        }
        CryptoInfoSource info = (CryptoInfoSource) obj;
        // Arrays.equals compares contents, so two instances with separate but equal arrays are
        // equal; two null payloads are also equal.
        return this.type == info.type && this.offset == info.offset && this.length == info.length && Arrays.equals(this.payload, info.payload);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Consistent with equals. For payload hash h, type 1, offset 0 and length 16, the result
        // is ((h + 31) * 31 + 0) * 31 + 16.
        return ((Arrays.hashCode(this.payload) + (this.type * 31)) * 31 + this.offset) * 31 + this.length;
    }
}
