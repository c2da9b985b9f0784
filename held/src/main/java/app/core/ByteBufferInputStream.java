/*
 * Reads a sequence of ByteBuffers as one InputStream, keeping its own read position in each buffer
 * instead of consuming the buffer. It walks the iterator and skips buffers with nothing remaining.
 * Array-backed buffers are read straight from their backing array, and other buffers through
 * MemoryAccess at the buffer's address. bufferIndex counts the buffers entered, and the stream
 * ends when it equals bufferCount, so bufferCount must agree with the iterator and a current
 * buffer must be loaded before the first read.
 */
package app.core;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Iterator;

public final class ByteBufferInputStream extends InputStream {
    public int bufferCount;
    public Iterator iterator;
    public ByteBuffer currentBuffer;
    public int bufferIndex;
    public int currentPosition;
    public byte[] currentArray;
    public int arrayOffset;
    public long currentAddress;

    public final boolean advanceBuffer() {
        Iterator iterator = this.iterator;
        // bufferIndex grows for every buffer tried, and once more when the iterator runs out and
        // the method returns false.
        do {
            this.bufferIndex++;
            if (!iterator.hasNext()) {
                return false;
            }
            this.currentBuffer = (ByteBuffer) iterator.next();
        } while (!this.currentBuffer.hasRemaining());
        // Reading starts at the buffer's own position, which is tracked in currentPosition so the
        // buffer itself is not moved.
        this.currentPosition = this.currentBuffer.position();
        ByteBuffer byteBuffer = this.currentBuffer;
        if (byteBuffer.hasArray()) {
            this.isArrayBacked = true;
            this.currentArray = this.currentBuffer.array();
            this.arrayOffset = this.currentBuffer.arrayOffset();
            return true;
        } else {
            this.isArrayBacked = false;
            this.currentAddress = MemoryAccess.addressOf(this.currentBuffer);
            this.currentArray = null;
            return true;
        }
    }

    public boolean isArrayBacked;

    public final void skipBytes(int count) {
        int i = this.currentPosition + count;
        this.currentPosition = i;
        // Moves to the next non-empty buffer as soon as the limit is reached, so a read never
        // starts on a finished buffer.
        if (i == this.currentBuffer.limit()) {
            advanceBuffer();
        }
    }

    @Override // java.io.InputStream
    public final int read() {
        int bufferIndex2 = this.bufferIndex;
        if (bufferIndex2 == this.bufferCount) {
            return -1;
        }
        if (this.isArrayBacked) {
            // The backing array index adds arrayOffset because a sliced buffer's data can begin
            // partway into its array.
            byte byt = this.currentArray[this.currentPosition + this.arrayOffset];
            // Masking maps the byte into 0..255, so a byte of -1 returns 255 and is not mistaken
            // for end of stream.
            int result = byt & 255;
            skipBytes(1);
            return result;
        } else {
            long j = this.currentPosition + this.currentAddress;
            int result = MemoryAccess.MEMORY.getByte(j) & 255;
            skipBytes(1);
            return result;
        }
    }

    @Override // java.io.InputStream
    public final int read(byte[] bArr, int i, int i2) {
        int i3 = this.bufferIndex;
        if (i3 == this.bufferCount) {
            return -1;
        }
        int limit = this.currentBuffer.limit();
        int i4 = this.currentPosition;
        int i5 = limit - i4;
        // A single call never crosses into the next buffer: asking for 10 bytes with 4 left
        // returns 4.
        if (i2 > i5) {
            i2 = i5;
        }
        if (this.isArrayBacked) {
            System.arraycopy(this.currentArray, i4 + this.arrayOffset, bArr, i, i2);
            skipBytes(i2);
        } else {
            // The bulk get reads from the buffer's position, so the position is set for the read
            // and restored afterwards.
            int position = this.currentBuffer.position();
            this.currentBuffer.position(this.currentPosition);
            this.currentBuffer.get(bArr, i, i2);
            this.currentBuffer.position(position);
            skipBytes(i2);
        }
        return i2;
    }
}
