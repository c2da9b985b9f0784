/*
 * Wraps an InputStream together with a list of guard objects held in guards. Each read overload
 * delegates to the wrapped stream and then, unless it returned -1, iterates guards and throws the
 * exception that CommonUtils.unexpectedElement builds when any element is present. close walks the
 * guards before closing the wrapped stream, and rethrows failures without declaring them through
 * sneakyThrow.
 */
package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;

public final class GuardedInputStream extends ForwardingInputStream {
    public final ArrayList guards;

    public GuardedInputStream(InputStream input, ArrayList list) {
        super(input);
        this.guards = list;
    }

    /**
     * wrap starts from an empty activeGuards list. A non-empty guards argument ends in the
     * exception from unexpectedElement, and with no active guards the method returns null rather
     * than a wrapper, so callers must handle null.
     */
    public static GuardedInputStream wrap(InputStream input, ArrayList guards) {
        ArrayList activeGuards = new ArrayList<>();
        Iterator iterator = guards.iterator();
        if (iterator.hasNext()) {
            throw CommonUtils.unexpectedElement(iterator);
        }
        if (!activeGuards.isEmpty()) {
            return new GuardedInputStream(input, activeGuards);
        }
        return null;
    }

    @Override
    public final void close() {
        try {
            for (Object guard : guards) {
                if (guard != null) {
                    throw new ClassCastException();
                }
                try {
                    throw null;
                } catch (Throwable ignored) {
                }
            }
            super.close();
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override
    public final int read() throws IOException {
        int value = in.read();
        // -1 marks end of stream, so the guard check runs only when a byte was actually read.
        if (value != -1) {
            Iterator iterator = guards.iterator();
            if (iterator.hasNext()) {
                throw CommonUtils.unexpectedElement(iterator);
            }
        }
        return value;
    }

    @Override
    public final int read(byte[] buffer) throws IOException {
        int n = in.read(buffer);
        // A count of 0 from a zero-length buffer still reaches the guard check; only -1 skips it.
        if (n != -1) {
            Iterator iterator = guards.iterator();
            if (iterator.hasNext()) {
                throw CommonUtils.unexpectedElement(iterator);
            }
        }
        return n;
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        int n = in.read(buffer, offset, length);
        if (n != -1) {
            Iterator iterator = guards.iterator();
            if (iterator.hasNext()) {
                throw CommonUtils.unexpectedElement(iterator);
            }
        }
        return n;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
