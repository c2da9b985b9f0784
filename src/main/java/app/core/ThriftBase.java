/*
 * Default base: isAvailable reports false, and flush and close do nothing unless a subclass
 * overrides them.
 */
package app.core;

import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.transport.TTransportException;

public class ThriftBase {
    public boolean isAvailable() {
        return false;
    }

    public void flush() throws TProtocolException, TTransportException {
    }

    public void close() throws TTransportException {
    }
}
