/*
 * Encodes an ASN.1 SEQUENCE in BER indefinite-length form and reports that encoding's size. The
 * constructors hand their element, vector or array to the base class, and both methods walk its
 * items list in order.
 */
package app.core;

import java.io.IOException;
import java.util.Enumeration;

public class BerSequence extends Asn1Helper {
    public BerSequence() {
    }

    public BerSequence(Asn1Element element) {
        super(element);
    }

    public BerSequence(ElementVector vector) {
        super(vector);
    }

    public BerSequence(Asn1Element[] elements) {
        super(elements);
    }

    // Indefinite-length form: tag, length marker 0x80, contents, two end-of-contents octets.
    @Override
    public final void encode(DerOutputStream derOutputStream) throws IOException {
        // 48 is 0x30, the constructed SEQUENCE tag.
        derOutputStream.write(48);
        derOutputStream.write(128);
        Enumeration e = items.elements();
        while (e.hasMoreElements()) {
            derOutputStream.writeObject((Asn1Element) e.nextElement());
        }
        derOutputStream.write(0);
        derOutputStream.write(0);
    }

    @Override
    public final int encodedLength() throws IOException {
        Enumeration e = items.elements();
        int length = 0;
        while (e.hasMoreElements()) {
            length += ((Asn1Element) e.nextElement()).toPrimitive().encodedLength();
        }
        // Adds four bytes: the tag, the 0x80 length marker and the two zero end-of-contents
        // octets. Two children of 3 bytes each give 6 + 4 = 10.
        return length + 2 + 2;
    }
}
