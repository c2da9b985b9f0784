/*
 * Encodes a collection of elements as one DER item: a tag byte, the length, then each element's
 * encoding in enumeration order. contentLength sums the elements' encoded sizes once and caches
 * the total, and both size and encodeTo rely on that cached value.
 */
package app.core;

import java.io.IOException;
import java.util.Enumeration;

public class DerSequence extends EncodableSet {
    // Encoded length of all elements, computed on first use.
    public int cachedLength = -1;

    public DerSequence() {
    }

    public DerSequence(Encodable element) {
        super(element);
    }

    public DerSequence(EncodableVector vector) {
        super(vector, false);
    }

    public DerSequence(Encodable[] elements) {
        super(elements, false);
    }

    public final int contentLength() throws IOException {
        // The cache is never cleared, so elements changed after the first call are not counted.
        if (this.cachedLength < 0) {
            int i = 0;
            Enumeration elements = items.elements();
            while (elements.hasMoreElements()) {
                i += ((Encodable) elements.nextElement()).toPrimitive().toDer().size();
            }
            this.cachedLength = i;
        }
        return this.cachedLength;
    }

    @Override
    public final void encodeTo(DerOutputStream out) throws IOException {
        DerOutputStream stream = out.subStream();
        int length = contentLength();
        out.writeByte(49);
        out.writeLength(length);

        Enumeration elements = items.elements();
        while (elements.hasMoreElements()) {
            stream.writeObject((Encodable) elements.nextElement());
        }
    }

    @Override
    public final int size() throws IOException {
        int length = contentLength();
        // Adds the length field and one tag byte: with 10 content bytes and a one-byte length
        // field, size is 12.
        return length + (DerLength.sizeOf(length) + 1);
    }
}
