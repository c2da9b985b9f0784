/*
 * Adapts Android's platform TLS socket API to the TlsSocketAdapter contract. It reports
 * availability from API level 29 on and recognises sockets that SSLSockets supports. Before a
 * handshake it turns on session tickets and sets the ALPN protocol list, and after a handshake it
 * reads back the negotiated protocol.
 */
package app.core;

import android.net.ssl.SSLSockets;
import android.os.Build;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import kotlin.jvm.internal.Intrinsics;

public final class AndroidSocketAdapter implements TlsSocketAdapter {
    @Override // app.core.TlsSocketAdapter
    public final boolean isAvailable() {
        PlatformHolder platform = PlatformHolder.INSTANCE;
        // Both conditions must hold, and the SDK_INT check matters because
        // android.net.ssl.SSLSockets first appeared in API level 29.
        return ObjectPool.isSupported() && Build.VERSION.SDK_INT >= 29;
    }

    @Override // app.core.TlsSocketAdapter
    public final String getSelectedProtocol(SSLSocket sSLSocket) {
        String applicationProtocol = sSLSocket.getApplicationProtocol();
        // getApplicationProtocol gives null before a handshake and an empty string when no
        // protocol was negotiated, and both cases come back as null here.
        if (applicationProtocol != null) {
            if (!applicationProtocol.equals("")) {
                return applicationProtocol;
            }
        }
        return null;
    }

    @Override // app.core.TlsSocketAdapter
    public final boolean supportsSocket(SSLSocket sSLSocket) {
        return SSLSockets.isSupportedSocket(sSLSocket);
    }

    @Override // app.core.TlsSocketAdapter
    public final void configureSocket(SSLSocket sSLSocket, String str, List list) throws IOException {
        Intrinsics.checkNotNullParameter(list, "protocols");
        try {
            SSLSockets.setUseSessionTickets(sSLSocket, true);
            SSLParameters sSLParameters = sSLSocket.getSSLParameters();
            PlatformHolder platform = PlatformHolder.INSTANCE;
            // The names are turned into a String array because setApplicationProtocols takes an
            // array, and the parameters are written back with setSSLParameters so the change
            // reaches the socket.
            sSLParameters.setApplicationProtocols((String[]) ObjectPool.protocolNames(list).toArray(new String[0]));
            sSLSocket.setSSLParameters(sSLParameters);
        } catch (IllegalArgumentException e) {
            throw new IOException("Android internal error", e);
        }
    }
}
