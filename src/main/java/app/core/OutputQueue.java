package app.core;

import java.io.OutputStream;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Hands byte chunks from the fragmented MP4 writer to an output stream on its own writer thread
 * (DispatchTask kind 10 drains pending into output). A write error is reported to errorListener
 * unless the queue was closed first; closed also makes the writer drop further chunks.
 */
public final class OutputQueue {
    public final OutputStream output;
    public final ErrorListener errorListener;
    public final LinkedBlockingQueue<byte[]> pending = new LinkedBlockingQueue<>();
    public final Thread writerThread;
    public volatile boolean closed;
    /** Set when a chunk could not be queued; the writer then waits for the next key frame. */
    public volatile boolean overflowed;

    public OutputQueue(OutputStream output, ErrorListener errorListener) {
        this.output = output;
        this.errorListener = errorListener;
        this.writerThread = new Thread(new DispatchTask(10, (Object) this), "Fmp4Writer");
    }
}
