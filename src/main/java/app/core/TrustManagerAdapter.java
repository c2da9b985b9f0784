package app.core;

import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/**
 * The trust manager SamsungTvManager's HTTP client is built with (kind 2): it accepts the TV's
 * certificate on port 8002 as it is, since TVs serve a self-signed one.
 */
public final class TrustManagerAdapter implements X509TrustManager {
    public final int kind;

    public TrustManagerAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public final void checkClientTrusted(X509Certificate[] chain, String authType) {
    }

    @Override
    public final void checkServerTrusted(X509Certificate[] chain, String authType) {
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }
}
