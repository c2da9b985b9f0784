package app.core;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

/**
 * The host-name check of SamsungTvManager's HTTP client (kind 1): the TV is reached by its IP
 * address, which its self-signed certificate does not name, so every host is accepted.
 */
public final class HostnameVerifierAdapter implements HostnameVerifier {
    public final int kind;

    public HostnameVerifierAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        return true;
    }
}
