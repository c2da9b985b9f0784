/*
 * Wraps a java.net.ServerSocket as a Thrift server transport. b accepts one client and wraps it in
 * an rs6 transport, and c closes the listener. The serverSocket field is the shared state. It is
 * set to null on close, and b reads it before accepting and again after a failure, which tells a
 * closed listener (error type 6) apart from other errors. d only calls c, and e clears the socket
 * timeout.
 */
package app.core;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;

import org.apache.thrift.transport.TTransportException;

public class ThriftServerSocket extends ns6 {
    /**
     * Defaults to 0 in the shorter constructors; b hands this value to each accepted connection as
     * its timeout.
     */
    public final int backlog;
    public ServerSocket serverSocket = null;

    public ThriftServerSocket(final ServerSocket serverSocket) {
        this(serverSocket, 0);
    }

    public ThriftServerSocket(final ServerSocket serverSocket, final int backlog) {
        this.serverSocket = serverSocket;
        this.backlog = backlog;
    }

    public ThriftServerSocket(final int port) {
        this(port, 0);
    }

    public ThriftServerSocket(final int port, final int backlog) {
        this(new InetSocketAddress(port), backlog);
    }

    public ThriftServerSocket(final InetSocketAddress bindAddr) {
        this(bindAddr, 0);
    }

    public ThriftServerSocket(final InetSocketAddress bindAddr, final int backlog) {
        this.serverSocket = null;
        this.backlog = backlog;
        try {
            final ServerSocket serverSocket = new ServerSocket();
            try {
                // Address reuse has to be set before bind to take effect, which lets a restart
                // bind a port still in TIME_WAIT.
                serverSocket.setReuseAddress(true);
                serverSocket.bind(bindAddr);
            } catch (IOException bindError) {
                // Closes the unbound socket so that a failed bind does not hold a descriptor
                // before the error reaches the outer catch.
                serverSocket.close();
                throw bindError;
            }
            this.serverSocket = serverSocket;
        } catch (IOException ioe) {
            this.serverSocket = null;
            // Leaves serverSocket null, so b and e treat the object as closed.
            throw sneakyThrow(new TTransportException("Could not create ServerSocket on address " + bindAddr.toString() + "."));
        }
    }

    @Override
    public final vs6 b() throws TTransportException {
        final int timeout = this.backlog;
        final ServerSocket serverSocket = this.serverSocket;
        if (serverSocket == null) {
            throw new TTransportException(6, "Can't accept while TServerSocket closed!");
        }

        try {
            final Socket accept = serverSocket.accept();
            // Disables Nagle's algorithm so that small frames are sent without delay.
            accept.setTcpNoDelay(true);
            final rs6 result = new rs6(accept, timeout);
            result.o(timeout);
            return result;
        } catch (NullPointerException npe) {
            // A null field here means c ran during accept, so the failure is reported as the
            // closed-socket type 6 rather than as a plain error.
            if (this.serverSocket == null) {
                throw new TTransportException(6, npe);
            }
            throw new TTransportException(npe);
        } catch (IOException ioe) {
            if (this.serverSocket == null) {
                throw new TTransportException(6, ioe);
            }
            throw new TTransportException(ioe);
        }
    }

    @Override
    public final void c() {
        final ServerSocket serverSocket = this.serverSocket;
        if (serverSocket != null && serverSocket != null) {
            // Cleared before closing, so a concurrent b sees null and reports the closed type. A
            // second call finds null and does nothing.
            this.serverSocket = null;
            try {
                serverSocket.close();
            } catch (IOException ioe) {
                ioe.printStackTrace();
            }
        }
    }

    @Override
    public final void d() {
        c();
    }

    @Override
    public final void e() {
        if (this.serverSocket != null) {
            try {
                this.serverSocket.setSoTimeout(0);
            } catch (SocketException e) {
                e.printStackTrace();
            }
        }
    }

    // Rethrows a checked exception from a constructor that does not declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
