/*
 * Per-stream state: socket, timeout, a 64-byte FrameBuffer, and closed, pendingFlush and reset
 * flags that start false.
 */
package app.core;

public final class StreamState {
    public final FrameBuffer buffer;
    public boolean closed;
    public boolean pendingFlush;
    public boolean reset;
    public final SocketEndpoint socket;
    public final StreamTimeout timeout;

    public StreamState(SocketEndpoint socket, StreamTimeout timeout) {
        this.socket = socket;
        this.timeout = timeout;
        this.buffer = new FrameBuffer(new byte[64], 64);
    }
}
