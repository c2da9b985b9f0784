package app.core;

import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;

/**
 * An output stream that collects written bytes in a list of growing buffers.
 */
public abstract class GrowableByteStream extends OutputStream {

    /**
     * A list of buffers to be concatenated to form a single buffer.
     */
    public final ArrayList buffers = new ArrayList();
    /**
     * The current buffer that is being written to.
     */
    public byte[] currentBuffer;
    /**
     * The total length of the buffers before {@link #currentBuffer}.
     */
    public int flushedBytes;
    /**
     * The number of bytes that have been written to {@link #currentBuffer}.
     */
    public int count;
    /**
     * The index of the current buffer in {@link #buffers}.
     */
    public int bufferIndex = -1;

    /**
     * Writes len bytes from the specified byte buffer,
     * starting at offset off, to this byte stream.
     *
     * @param buf the byte buffer
     * @param off the start offset in the buffer
     * @param len the number of bytes to write
     */
    @Override
    public abstract void write(byte[] buf, int off, int len);

    /**
     * Closing this stream has no effect.
     */
    @Override
    public final void close() {
        // no-op
    }

    /**
     * Moves to the next buffer. If a later buffer already exists in
     * {@link #buffers} it is reused, otherwise a new one is allocated.
     *
     * @param newCount int
     */
    public final void allocateBuffer(int newCount) {
        // Shall we use an array from the list?
        if (bufferIndex < buffers.size() - 1) {
            // Move to the next existing buffer
            flushedBytes += currentBuffer.length;

            // A reused buffer keeps its existing size whatever newCount asks for. flushedBytes has
            // already moved past the old buffer.
            bufferIndex++;
            currentBuffer = (byte[]) buffers.get(bufferIndex);
        } else {
            // Need to allocate new array
            // Compute next array length as max(currentBuffer.length * 2, newCount - flushedBytes)
            int newBufferSize;
            // For the first buffer, use exactly newCount bytes, or 1024 when newCount is zero or
            // negative.
            if (currentBuffer == null) {
                newBufferSize = newCount;
                if (newBufferSize <= 0) {
                    newBufferSize = 1024;
                }
                flushedBytes = 0;
            } else {
                // Example: a 1024-byte current buffer, flushedBytes 0 and newCount 5000 give
                // max(2048, 5000) = 5000 bytes; flushedBytes then becomes 1024.
                newBufferSize = Math.max(currentBuffer.length << 1, newCount - flushedBytes);

                // Increase the offset
                flushedBytes += currentBuffer.length;
            }

            // bufferIndex starts at -1, so the first allocation lands at index 0.
            this.bufferIndex++;
            currentBuffer = new byte[newBufferSize];
            this.buffers.add(currentBuffer);
        }
    }

    /**
     * Gets the current contents of this byte stream as a byte array.
     *
     * @return the current contents of this output stream, as a byte array
     */
    public abstract byte[] toByteArray();

    /**
     * Converts the buffer's contents into a string decoding bytes using the
     * platform's default character set.
     *
     * @return String decoded from the buffer's contents.
     */
    @Override
    public final String toString() {
        // Decoding uses the device default charset, so the same bytes may read differently on
        // another device.
        return new String(this.toByteArray(), Charset.defaultCharset());
    }

    /**
     * Writes b.length bytes from the specified byte array
     * to this byte array output stream.
     *
     * @param b the data.
     */
    @Override
    public final void write(byte[] b) {
        // A null b fails here, on b.length, before write is reached.
        this.write(b, 0, b.length);
    }

}
