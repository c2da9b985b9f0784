/*
 * Turns n bytes from an input into an unsigned big-endian long, using one shared 8-byte scratch
 * array. The two read methods differ only in the type of input they take.
 */
package app.core;

import app.core.o28;

import java.io.IOException;
import java.util.ArrayDeque;

public final class ByteScratchReader {
    /**
     * Both readers share this array, so n must be between 0 and 8 and one instance must not be
     * read from two threads at once.
     */
    public final byte[] scratch = new byte[8];
    public final Object tracker;
    public int state;
    public long position;
    public final ArrayDeque pendingQueue;
    public Object cache;
    public int size;

    public ByteScratchReader(int i) {
        this.pendingQueue = new ArrayDeque();
        this.tracker = new VarLengthReader(i == 1 ? 1 : 0);
    }

    // Reads n bytes as an unsigned big-endian value
    public long readBigEndianFrom(o28 input, int n) throws IOException {
        input.J(this.scratch, 0, n);
        long res = 0;
        for (int i = 0; i < n; i++) {
            // For example, bytes 01 02 with n=2 give (1<<8)|2 = 258; masking with 0xff stops a
            // byte such as 0xFF from sign-extending to -1.
            res = (res << 8) | (this.scratch[i] & 0xff);
        }
        return res;
    }

    public long readBigEndian(ByteInput source, int n) {
        source.readFully(this.scratch, 0, n);
        long res = 0;
        for (int i = 0; i < n; i++) {
            res = (res << 8) | (this.scratch[i] & 0xff);
        }
        return res;
    }
}
