/*
 * Keeps an ASN.1 sequence's content as raw encoded bytes and parses them into the inherited
 * contents vector only when an element, the size, or a DER or ASN.1 object is requested. While
 * encodedContent is non-null, encode and getEncodedLength work straight from the raw bytes, and
 * getObjects walks them without storing anything. Once expandContent runs, the bytes are gone and
 * every later call uses the parent's contents.
 */
package app.core;

import app.core.i;
import app.core.t;
import app.core.u;

import java.io.IOException;
import java.util.Enumeration;

public final class EncodedTaggedObject extends Asn1Helper {

    // Parses the still encoded bytes into elements and drops the encoding.
    public final void expandContent() {
        ObjectEnumeration enumem = new ObjectEnumeration(encodedContent);
        // Appends each parsed element in its encoded order, so indexes match the original
        // sequence.
        for (; enumem.hasMoreElements(); contents.addElement(enumem.nextElement()));
        encodedContent = null;
    }

    @Override
    public void encode(t asn1Out) throws IOException {
        // 48 is the constructed SEQUENCE tag
        if (encodedContent != null) asn1Out.d(48, encodedContent);
        else super.toASN1Object().encode(asn1Out);
    }

    @Override
    public int getEncodedLength()
            throws IOException {
        // The total is one tag byte, plus the length-field size that DerLength.sizeOf reports,
        // plus the content bytes themselves.
        if (encodedContent != null)
            return DerLength.sizeOf(encodedContent.length) + 1 + encodedContent.length;
        else
            return super.toASN1Object().getEncodedLength();
    }

    @Override
    public u toDERObject() {
        if (encodedContent != null) expandContent();
        return super.toDERObject();
    }

    @Override
    public u toASN1Object() {
        if (encodedContent != null) expandContent();
        return super.toASN1Object();
    }

    @Override
    public synchronized i getObjectAt(int index) {
        if (encodedContent != null) expandContent();
        return super.getObjectAt(index);
    }

    @Override
    public synchronized Enumeration getObjects() {
        // Does not expand: each call parses encodedContent again through a new ObjectEnumeration
        // and leaves contents untouched.
        if (encodedContent == null) return contents.elements();
        else return new ObjectEnumeration(encodedContent);
    }

    @Override
    public synchronized int size() {
        if (encodedContent != null) expandContent();
        return contents.size();
    }

    /**
     * A non-null value means contents has not been filled yet; expandContent sets it back to null.
     */
    public byte[] encodedContent;
}
