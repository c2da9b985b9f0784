/*
 * Checks a host name against a certificate's subject alternative names, and falls back to the
 * first common name only when there are none. IPv6 literals are normalized before matching, and
 * any mismatch raises SSLException.
 */
package app.core;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.SSLException;

public class StrictHostnameVerifier extends AbstractHostnameVerifier {

  static {
    new StrictHostnameVerifier();
  }

  public StrictHostnameVerifier() {
    super();
  }

  @Override
  public final void verify(final String host, final String[] cns, final String[] subjectAlts)
    throws SSLException {
    // Only the first common name is considered; a null or empty array leaves none.
    final String cn = cns != null && cns.length > 0 ? cns[0] : null;
    final List<String> subjectAltList = subjectAlts != null && subjectAlts.length > 0
      ? Arrays.asList(subjectAlts) : null;
    String normalizedHostname = host;
    // Only an IPv6 literal host is lowercased and normalized; every other host is matched exactly
    // as given.
    if (AddressUtil.isIpv6Address(normalizedHostname)) {
      normalizedHostname = AddressNormalizer.normalize(normalizedHostname.toLowerCase(Locale.ROOT));
    }
    // Whenever alternative names are present, the common name is never consulted, so a match on
    // the common name alone still fails.
    if (subjectAltList != null) {
      for (String subjectAlt : subjectAltList) {
        if (AddressUtil.isIpv6Address(subjectAlt)) {
          subjectAlt = AddressNormalizer.normalize(subjectAlt);
        }
        if (AbstractHostnameVerifier.matchIdentity(normalizedHostname, subjectAlt)) {
          return;
        }
      }
      throw new SSLException("Certificate for <" + host + "> doesn't match any " +
                             "of the subject alternative names: " + subjectAltList);
    }

    // With neither alternative names nor a common name, there is nothing to match and verification
    // fails.
    if (cn == null) {
      throw new SSLException(
        "Certificate subject for <" + host + "> doesn't contain "
        + "a common name and does not have alternative names");
    }
    String normalizedCn = cn;
    if (AddressUtil.isIpv6Address(normalizedCn)) {
      normalizedCn = AddressNormalizer.normalize(normalizedCn);
    }
    if (!AbstractHostnameVerifier.matchIdentity(normalizedHostname, normalizedCn)) {
      throw new SSLException("Certificate for <" + host + "> doesn't match " +
                             "common name of the certificate subject: " + cn);
    }
  }

  @Override
  public final String toString() {
    return "STRICT";
  }

}
