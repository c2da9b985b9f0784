/*
 * Base for Encodable values that compare and hash by their toPrimitive form, so two values are
 * equal when their primitives are, even if they come from different Encodable classes. It offers
 * two byte encodings. toBytes writes through DerOutputStream and encodeBytes through
 * CompactOutputStream, each into a fresh in-memory buffer, and the result is that buffer's array.
 * hashCode uses the same primitive as equals, which keeps equal values hashing alike.
 */
package app.core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public abstract class SerializableValue implements Encodable {
    public byte[] toBytes() throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        new DerOutputStream(byteArrayOutputStream).encode(this);
        return byteArrayOutputStream.toByteArray();
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Encodable)) {
            return false;
        }
        return toPrimitive().equals(((Encodable) obj).toPrimitive());
    }

    public String getName() {
        return toString();
    }

    @Override // java.lang.Object
    public int hashCode() {
        return toPrimitive().hashCode();
    }

    public final byte[] encodeBytes() {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        new CompactOutputStream(byteArrayOutputStream).encode(this);
        return byteArrayOutputStream.toByteArray();
    }
}
