package app.core;

import android.content.Context;
import android.os.AsyncTask;

import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * Prepares a RemoteSession's connection in the background: the TLS context its socket is made
 * with. A TV presents a self-signed certificate, so the server's certificate is accepted as
 * given. The result is a ConnectInfo, or null when no TLS context could be made; subclasses
 * receive it in onPostExecute.
 */
public abstract class ContextAsyncTask extends AsyncTask<Context, Void, Object> {

    @Override
    protected Object doInBackground(Context... contexts) {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            TrustManager[] trustAll = new TrustManager[]{new X509TrustManager() {
                @Override
                public void checkClientTrusted(X509Certificate[] chain, String authType) {
                }

                @Override
                public void checkServerTrusted(X509Certificate[] chain, String authType) {
                }

                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    return new X509Certificate[0];
                }
            }};
            sslContext.init(null, trustAll, new SecureRandom());
            return new ConnectInfo(sslContext.getSocketFactory());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onPostExecute(Object result) {
    }
}
