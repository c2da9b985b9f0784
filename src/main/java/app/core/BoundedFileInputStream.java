package app.core;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * A FileInputStream that ends after `limit` bytes counted from where reading starts (after any
 * skip), so DlnaMediaServer's partial responses send exactly the requested range.
 */
public final class BoundedFileInputStream extends FileInputStream {
    private long remaining;

    public BoundedFileInputStream(File file, long limit) throws FileNotFoundException {
        super(file);
        this.remaining = limit;
    }

    @Override
    public int read() throws IOException {
        if (this.remaining <= 0L) {
            return -1;
        }
        int b = super.read();
        if (b >= 0) {
            this.remaining--;
        }
        return b;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        if (this.remaining <= 0L) {
            return -1;
        }
        int n = super.read(b, off, (int) Math.min(len, this.remaining));
        if (n > 0) {
            this.remaining -= n;
        }
        return n;
    }

    @Override
    public int read(byte[] b) throws IOException {
        return read(b, 0, b.length);
    }

    @Override
    public int available() throws IOException {
        return (int) Math.min(super.available(), this.remaining);
    }
}
