/*
 * SSL socket factory that forwards every socket creation to the platform's default
 * SSLSocketFactory and registers each returned socket with the shared SocketTracker. Before a
 * socket is registered, the tracker's receive buffer size is applied to it when that size is
 * positive. Cipher suite queries pass straight through to the default factory.
 */
package app.core;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;

import javax.net.ssl.SSLSocketFactory;

public final class TrackingSocketFactory extends SSLSocketFactory {
    public final SocketTracker config;
    public final SSLSocketFactory delegate;

    public TrackingSocketFactory(SocketTracker config) {
        // The delegate is fixed at construction from SSLSocketFactory.getDefault(); config is kept
        // so its settings are read again for each new socket.
        this.delegate = (SSLSocketFactory) SSLSocketFactory.getDefault();
        this.config = config;
    }

    public final void trackSocket(Socket socket) throws SocketException {
        int bufSize = this.config.receiveBufferSize;
        // Zero or a negative size leaves the socket's own buffer size; a SocketException from
        // setReceiveBufferSize propagates, and the socket is then not added to openSockets.
        if (bufSize > 0) socket.setReceiveBufferSize(bufSize);
        this.config.openSockets.add(socket);
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        Socket socket = this.delegate.createSocket(host, port);
        trackSocket(socket);
        return socket;
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        Socket socket = this.delegate.createSocket(host, port, localHost, localPort);
        trackSocket(socket);
        return socket;
    }

    @Override
    public Socket createSocket(InetAddress address, int port) throws IOException {
        Socket socket = this.delegate.createSocket(address, port);
        trackSocket(socket);
        return socket;
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        Socket socket = this.delegate.createSocket(address, port, localAddress, localPort);
        trackSocket(socket);
        return socket;
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        // The layering overload registers the returned SSL socket, not the plain socket that was
        // passed in.
        Socket s = this.delegate.createSocket(socket, host, port, autoClose);
        trackSocket(s);
        return s;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return this.delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return this.delegate.getSupportedCipherSuites();
    }
}
