/*
 * Wraps another ServerTransport. Buffer calls are forwarded unchanged, and getInput becomes an
 * accept call on the inner transport, so each getInput returns whatever inner.accept produces.
 */
package app.core;

import org.apache.thrift.transport.TTransportException;

public class WrappedTransport extends ServerTransport {
    public final ServerTransport inner;

    public WrappedTransport(ServerTransport inner) {
        this.inner = inner;
    }

    @Override
    public Transport getInput() throws TTransportException {
        return inner.accept();
    }

    @Override
    public final void flushBuffer() {
        inner.flushBuffer();
    }

    @Override
    public final void consumeBuffer() {
        inner.consumeBuffer();
    }

    @Override
    public final void resetBuffer() {
        inner.resetBuffer();
    }
}
