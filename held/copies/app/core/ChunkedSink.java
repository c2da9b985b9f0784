/*
 * Frames a body as chunks on the connection's sink: each non-empty write hands byteCount to
 * sink.V, then writes CRLF, the bytes and CRLF, and close writes the final "0\r\n\r\n". After
 * close, write throws, and flush and close do nothing.
 */
package app.core;

public final class ChunkedSink implements Sink {
  public final Http1ExchangeCodec connection;
  public final ForwardingTimeout timeout;
  public boolean closed;

  public ChunkedSink(Http1ExchangeCodec connection) {
    this.connection = connection;
    timeout = new ForwardingTimeout(connection.sink.timeout());
  }

  @Override public Timeout timeout() {
    return timeout;
  }

  @Override public void write(Buffer source, long byteCount) {
    BufferedSink sink = connection.sink;
    if (closed) throw new IllegalStateException("closed");
    // A zero-length chunk would read as the end marker, so empty writes send nothing at all.
    if (byteCount == 0L) return;

    sink.V(byteCount);
    sink.writeUtf8("\r\n");
    sink.write(source, byteCount);
    sink.writeUtf8("\r\n");
  }

  @Override public synchronized void flush() {
    if (closed) return;
    connection.sink.flush();
  }

  @Override public synchronized void close() {
    if (closed) return;
    closed = true;
    connection.sink.writeUtf8("0\r\n\r\n");
    // Detach the forwarded timeout and reset the one it wrapped.
    Timeout delegate = timeout.delegate;
    timeout.delegate = Timeout.NONE;
    delegate.a();
    delegate.b();
    connection.state = 3;
  }
}
