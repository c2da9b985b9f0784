package app.core;

import com.google.common.net.InetAddresses;

import java.net.InetAddress;

/**
 * The TV address checks CastConnectionController makes before it opens the remote connection
 * (RemoteSession.connect(port, host, local)).
 */
public final class RemoteAddress {
    /** The remote-control port RemoteSession talks to. */
    public static final int REMOTE_PORT = 6466;

    private RemoteAddress() {
    }

    /**
     * Whether ip is an address literal of this device or of the local network (loopback,
     * link-local or site-local). Host names and blank strings are not local; no name lookup is
     * made.
     */
    public static boolean isLocal(String ip) {
        if (ip == null || !InetAddresses.isInetAddress(ip)) {
            return false;
        }
        InetAddress address = InetAddresses.forString(ip);
        return address.isLoopbackAddress() || address.isLinkLocalAddress() || address.isSiteLocalAddress();
    }

    /** The port for ip: the remote-control port, whether the address is local or not. */
    public static int portFor(String ip, boolean local) {
        return REMOTE_PORT;
    }
}
