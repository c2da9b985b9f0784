/*
 * Turns an X509Certificate into a CertificateInfo. It parses the DER-encoded TBSCertificate bytes
 * with Asn1Node, decodes that tree into a CertificateWrapper, and extracts fields from its tbs
 * part. IOExceptions during this are rethrown as CertificateEncodingException.
 */
package app.core;

import java.io.IOException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;

public class CertificateParser {
    public static CertificateInfo parse(X509Certificate x509Certificate) throws CertificateEncodingException {
        try {
            Asn1Node asn = Asn1Node.fromBytes(x509Certificate.getTBSCertificate());

            CertificateWrapper wrapper = null;
            if (asn != null) {
                wrapper = new CertificateWrapper(Asn1Helper.decode(asn));
            }

            return new CertificateInfo(CertificateExtractor.extract(wrapper.tbs));

        } catch (IOException ex) {
            throw new CertificateEncodingException(ex.toString());
        }
    }
}
