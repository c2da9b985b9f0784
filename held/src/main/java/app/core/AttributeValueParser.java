/*
 * Turns one attribute value string into a typed encoded value, chosen by the attribute's OID
 * prefix. A leading '#' means hex-encoded bytes, which are decoded directly. Otherwise a single
 * leading backslash is dropped and the OID picks IA5, UTF8, printable or, for any other OID, a
 * generic string value.
 */
package app.core;

import java.io.IOException;

public class AttributeValueParser extends AbstractValueParser {
    @Override
    public final EncodedValue parseValue(Prefix prefix, String value) {
        if (value.length() != 0 && value.charAt(0) == '#') {
            try {
                return AbstractValueParser.decodeHexValue(value);
            } catch (IOException e) {
                // A bad hex value becomes an unchecked exception naming the OID id, so callers
                // need not handle IOException.
                throw new RuntimeException("can't recode value for oid " + prefix.id);
            }
        }
        // Runs after the hex check, so an escaped value such as "\#text" keeps its '#' and is
        // stored as text rather than decoded.
        if (value.length() != 0 && value.charAt(0) == '\\') {
            value = value.substring(1);
        }
        if (prefix.equals(CertificateExtractor.IA5_OID_1) || prefix.equals(CertificateExtractor.IA5_OID_2)) {
            return new IA5Value(value);
        }
        if (prefix.equals(CertificateExtractor.UTF8_OID)) {
            return new UTF8Value(value);
        }
        if (prefix.equals(CertificateExtractor.PRINTABLE_OID_1) || prefix.equals(CertificateExtractor.PRINTABLE_OID_2) || prefix.equals(CertificateExtractor.PRINTABLE_OID_3) || prefix.equals(CertificateExtractor.PRINTABLE_OID_4)) {
            return new PrintableValue(value);
        }
        return new GenericStringValue(value);
    }
}
