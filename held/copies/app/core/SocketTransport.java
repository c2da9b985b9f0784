/*
 * Provides a buffered TCP byte transport that reports failures as Thrift TTransportException,
 * either around a socket the caller supplies or by connecting on demand to a stored host and port.
 * The host/port constructors only build an unconnected socket with linger off and Nagle's
 * algorithm disabled. open() connects that socket and wraps its streams in 1024-byte buffers,
 * stored in the inherited inputStream and outputStream fields. close() tears those down and drops
 * the socket, after which isOpen() reports false and a later open() builds a fresh socket through
 * createSocket().
 */
package app.core;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;

import org.apache.thrift.transport.TTransportException;

public class SocketTransport extends StreamTransport {
    /**
     * Milliseconds passed to Socket.connect in open(); 0 means wait without limit.
     */
    public final int connectTimeout;
    public final String host;
    public final int port;
    public int soTimeout;
    /**
     * Set to null by close(); isOpen() and getHostAddress() treat null as not open.
     */
    public Socket socket;

    public SocketTransport(Socket socket) throws TTransportException {
        this(socket, 0);
    }

    /**
     * Wraps a caller's socket with host null and port 0, so a later open() on this transport
     * throws "Cannot open null host." unless the socket is already connected.
     */
    public SocketTransport(Socket socket, int connectTimeout) throws TTransportException {
        this.host = null;
        this.port = 0;
        this.soTimeout = 0;
        this.socket = socket;
        this.connectTimeout = connectTimeout;
        try {
            socket.setSoLinger(false, 0);
            this.socket.setTcpNoDelay(true);
        } catch (SocketException e) {
            e.printStackTrace();
        }
        // Streams are attached only when the given socket is already connected; otherwise they
        // stay unset here.
        if (isOpen()) {
            try {
                // A 2000 ms read timeout is in force while the streams are wrapped, then the
                // socket's previous timeout is put back so the caller's own setting is kept.
                int previousSoTimeout = this.socket.getSoTimeout();
                this.socket.setSoTimeout(2000);
                this.inputStream = new BufferedInputStream(this.socket.getInputStream(), 1024);
                this.outputStream = new BufferedOutputStream(this.socket.getOutputStream(), 1024);
                this.socket.setSoTimeout(previousSoTimeout);
            } catch (IOException e) {
                // close() releases the socket before the failure is reported as a
                // TTransportException with type code 1.
                close();
                throw new TTransportException(1, e);
            }
        }
    }

    public SocketTransport(String host, int port) {
        this(host, port, 0);
    }

    public SocketTransport(String host, int port, int timeout) {
        // One timeout serves for both connecting and reading, e.g. (host, 9090, 5000) gives 5000
        // ms to each.
        this(host, port, timeout, timeout);
    }

    public SocketTransport(String host, int port, int connectTimeout, int soTimeout) {
        this.socket = null;
        this.host = host;
        this.port = port;
        this.connectTimeout = connectTimeout;
        this.soTimeout = soTimeout;
        createSocket();
    }

    /**
     * Option failures are printed and otherwise ignored, so the new socket is used either way.
     */
    public final void createSocket() {
        Socket newSocket = new Socket();
        this.socket = newSocket;
        try {
            newSocket.setSoLinger(false, 0);
            this.socket.setTcpNoDelay(true);
            this.socket.setSoTimeout(this.soTimeout);
        } catch (SocketException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void close() {
        super.close();
        Socket socket = this.socket;
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            this.socket = null;
        }
    }

    @Override
    public final String getHostAddress() {
        Socket socket = this.socket;
        if (socket == null || !socket.isConnected()) {
            return null;
        }
        return this.socket.getInetAddress().getHostAddress();
    }

    @Override
    public final boolean isOpen() {
        Socket socket = this.socket;
        if (socket == null) {
            return false;
        }
        return socket.isConnected();
    }

    @Override
    public final void open() {
        try {
            if (!isOpen()) {
                String host = this.host;
                if (host == null || host.length() == 0) {
                    throw new TTransportException(1, "Cannot open null host.");
                }
                int port = this.port;
                // Ports of 0 or below are rejected before any socket work is done.
                if (port <= 0) {
                    throw new TTransportException(1, "Cannot open without port.");
                }
                // After close() the socket is null, so a fresh one is built carrying the stored
                // soTimeout.
                if (this.socket == null) {
                    createSocket();
                }
                try {
                    this.socket.connect(new InetSocketAddress(host, port), this.connectTimeout);
                    this.inputStream = new BufferedInputStream(this.socket.getInputStream(), 1024);
                    this.outputStream = new BufferedOutputStream(this.socket.getOutputStream(), 1024);
                } catch (IOException e) {
                    // Closing nulls the socket, so the next open() starts over with a new one.
                    close();
                    throw new TTransportException(1, e);
                }
            }
        } catch (Throwable thrown) {
            // Lets the checked TTransportException leave undeclared; writing throw tells the
            // compiler the method ends here.
            throw sneakyThrow(thrown);
        }
    }

    public final void setSoTimeout(int soTimeout) {
        this.soTimeout = soTimeout;
        try {
            this.socket.setSoTimeout(soTimeout);
        } catch (SocketException e) {
            e.printStackTrace();
        }
    }

    // Rethrows a checked exception from a method whose signature does not declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
