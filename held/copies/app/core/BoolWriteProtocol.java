/*
 * Writes a separator between successive items. Flush and close share one pending flag that starts
 * true, so whichever runs first only clears it, and every later call of either writes
 * JsonWireProtocol.DELIMITER.
 */
package app.core;

import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.transport.TTransportException;

public final class BoolWriteProtocol extends ThriftBase {
    public final JsonWireProtocol transport;
    /**
     * True until the first flush or close call, and never set back to true afterwards.
     */
    public boolean pending;

    public BoolWriteProtocol(JsonWireProtocol protocol) {
        this.transport = protocol;
        this.pending = true;
    }

    @Override
    public final void flush() throws TProtocolException, TTransportException {
        boolean first = this.pending;
        if (first) {
            this.pending = false;
        } else {
            this.transport.writeToken(JsonWireProtocol.DELIMITER);
        }
    }

    @Override
    public final void close() throws TTransportException {
        boolean first = this.pending;
        if (first) {
            this.pending = false;
        } else {
            this.transport.output.write(JsonWireProtocol.DELIMITER, 0, 1);
        }
    }
}
