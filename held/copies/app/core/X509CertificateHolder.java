package app.core;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.PublicKey;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;

/**
 * Authority key identifier built from an extension, a public key or a certificate.
 */
public class X509CertificateHolder extends Asn1Helper {
	public X509CertificateHolder(CertExtension contentInfo) {
		super((Asn1Sequence) contentInfo.getParsedValue());
	}

	public X509CertificateHolder(LegacyExtension signedData) {
		super((Asn1Sequence) LegacyExtension.parsedValueOf(signedData));
	}

	public X509CertificateHolder(PublicKey publicKey) throws InvalidKeyException {

		super(parseKey(publicKey));
	}

	public X509CertificateHolder(X509Certificate cert) throws CertificateParsingException {

		super(parseCertificate(cert));
	}

	public X509CertificateHolder(byte[] derBytes) throws IOException {
		// The bytes must be an OCTET STRING whose octets hold the encoded sequence; any other
		// structure fails a cast.
		super((Asn1Sequence) ASN1Primitive.fromByteArray(((OctetString) ASN1Primitive.fromByteArray(derBytes)).getOctets()));
	}

	/**
	 * Any failure while reading the encoded key becomes InvalidKeyException, keeping only the
	 * cause's text.
	 */
	private static Asn1Sequence parseKey(PublicKey publicKey) throws InvalidKeyException {
		try {
			TwoFieldSequence keyInfo = new TwoFieldSequence((Asn1Sequence)new Asn1Reader(publicKey.getEncoded()).readObject());
			return (Asn1Sequence)new Asn1Helper(keyInfo).toAsn1Primitive();
		} catch (Exception e) {
			throw new InvalidKeyException("can't process key: " + e);
		}
	}

	/**
	 * Every failure, including a malformed extension, surfaces as CertificateParsingException with
	 * the cause as text only.
	 */
	private static Asn1Sequence parseCertificate(X509Certificate cert) throws CertificateParsingException {
		try {
			Asn1Helper identifier;
			// All three branches carry the issuer and serial number; they differ only in what
			// identifies the key.
			if(cert.getVersion() != 3) {
				// no extensions before v3: identify the key by its info, issuer and serial number

				NameEntry issuer  = new NameEntry(CertificateParser.parse(cert));
				TwoFieldSequence keyInfo = new TwoFieldSequence((Asn1Sequence)new Asn1Reader(cert.getPublicKey().getEncoded()).readObject());

				identifier = new Asn1Helper(keyInfo, new NameList(issuer), cert.getSerialNumber());
			} else {
				NameEntry issuer  = new NameEntry(CertificateParser.parse(cert));
				// prefer the subject key identifier extension when the certificate has one
				byte[] extensionValue = cert.getExtensionValue(ExtensionOids.subjectKeyIdentifier.id);
				if (extensionValue != null) {
					// the extension value is an OCTET STRING wrapping the encoded key identifier
					OctetString octetString = (OctetString) ASN1Primitive.fromByteArray(extensionValue);
					// The inner octets are the raw key identifier bytes used in the result.
					OctetString keyIdentifier = (OctetString) ASN1Primitive.fromByteArray(octetString.getOctets());
					identifier = new Asn1Helper(keyIdentifier.getOctets(), new NameList(issuer), cert.getSerialNumber());
				} else {
					// fall back to the public key info
					TwoFieldSequence keyInfo = new TwoFieldSequence((Asn1Sequence)new Asn1Reader(cert.getPublicKey().getEncoded()).readObject());
					identifier = new Asn1Helper(keyInfo, new NameList(issuer), cert.getSerialNumber());
				}
			}

			return (Asn1Sequence)identifier.toAsn1Primitive();
		} catch (Exception e) {
			throw new CertificateParsingException(
				"Exception extracting certificate details: " + e.toString());
		}
	}
}
