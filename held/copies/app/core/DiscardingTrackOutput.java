/*
 * Consumes sample data without keeping it: the format and metadata callbacks do nothing, reads
 * land in one reused buffer that each call overwrites, and appended data is skipped in the
 * scratch.
 */
package app.core;

import java.io.EOFException;
import java.io.IOException;

public final class DiscardingTrackOutput implements SampleOutput {
    public final byte[] sampleBuffer;
    
    public DiscardingTrackOutput() {
        this.sampleBuffer = new byte[4096];
    }
    
    @Override
    public final void onFormat(final Node2 node2) {
    }
    
    @Override
    public final void onSampleMetadata(final long n, final int n2, final int n3, final int n4, final ByteArrayKey byteArrayKey) {
    }
    
    @Override
    public final int readSampleData(final InputReader reader, final int n, final boolean b) throws IOException {
        // Caps each read at the buffer size, so a request for 10000 bytes reads at most 4096 and
        // the caller must call again for the rest.
        final int min = Math.min(4096, n);
        final int r = reader.read(this.sampleBuffer, 0, min);
        // End of input is returned as -1 only when b permits it; otherwise it becomes an
        // EOFException.
        if (r == -1) {
            if (!b) {
                throw new EOFException();
            }
            return -1;
        }
        else {
            return r;
        }
    }
    
    @Override
    public final void appendSampleData(final ByteArrayScratch byteArrayScratch, final int n, final int n2) {
        byteArrayScratch.skipBytes(n);
    }
}
