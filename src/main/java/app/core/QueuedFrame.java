package app.core;

/**
 * One chunk queued in BoundedWriteBuffer: a private copy of the bytes, the buffer clock's time when
 * it was queued, and its priority mark (TRUE for a chunk drops stop at; null when unmarked).
 */
public final class QueuedFrame {
    public final byte[] data;
    public final long timestamp;
    public final Boolean priority;

    public QueuedFrame(byte[] data, long timestamp, Boolean priority) {
        this.data = data;
        this.timestamp = timestamp;
        this.priority = priority;
    }
}
