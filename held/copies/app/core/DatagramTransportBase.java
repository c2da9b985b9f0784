/*
 * Keeps one lazily created UDP socket in a volatile field: open builds it only when the field is
 * null, isOpen checks it, and close releases and clears it so a later open can make a new one.
 */
package app.core;

import com.amazon.whisperlink.util.Log;
import java.net.DatagramSocket;
import java.net.SocketException;

import org.apache.thrift.transport.TTransportException;

public abstract class DatagramTransportBase extends Transport {
    public volatile DatagramSocket socket = null;

    @Override
    public void close() {
        if (this.socket != null) {
            this.socket.close();
            this.socket = null;
            Log.info("TUdpBase", null, "Closing the Datagram socket");
        }
    }

    @Override
    public final boolean isOpen() {
        // Reads the field once so a concurrent close can't null it between the check and isClosed.
        DatagramSocket s = this.socket;
        return (s != null) && (!s.isClosed());
    }

    @Override
    public void open() throws TTransportException {
        if (this.socket == null) {
            try {
                this.socket = new DatagramSocket();
                this.socket.setTrafficClass(16);
            } catch (SocketException e) {
                // A socket that can't be created surfaces as a transport error and leaves the
                // field null.
                throw new TTransportException("Could not open a datagram socket");
            }
        }
    }
}
