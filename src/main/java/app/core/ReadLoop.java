package app.core;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the length-delimited protobuf messages the TV sends over a RemoteSession's socket and
 * hands each to the session's dispatcher. When the stream ends or fails while this thread is
 * still the session's reader, the session is marked failed and reconnects.
 */
public final class ReadLoop implements Runnable {
    public final RemoteSession session;

    public ReadLoop(RemoteSession session) {
        this.session = session;
    }

    @Override
    public final void run() {
        RemoteSession session = this.session;
        InputStream in = session.inputStream;
        if (in == null) {
            return;
        }
        try {
            while (!Thread.currentThread().isInterrupted()) {
                int length = readVarint(in);
                if (length < 0) {
                    break;
                }
                byte[] message = new byte[length];
                int read = 0;
                while (read < length) {
                    int n = in.read(message, read, length - read);
                    if (n < 0) {
                        throw new EOFException();
                    }
                    read += n;
                }
                MessageDispatcher dispatcher = session.dispatcher;
                if (dispatcher != null) {
                    dispatcher.dispatch(session, message);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (session.readerThread == Thread.currentThread()) {
            session.failed = true;
            session.lastError = 2;
            session.reconnectLater();
        }
    }

    /** Reads a varint length prefix; -1 at the end of the stream before its first byte. */
    public static int readVarint(InputStream in) throws IOException {
        int result = 0;
        for (int shift = 0; shift < 32; shift += 7) {
            int b = in.read();
            if (b < 0) {
                if (shift == 0) {
                    return -1;
                }
                throw new EOFException();
            }
            result |= (b & 0x7f) << shift;
            if ((b & 0x80) == 0) {
                return result;
            }
        }
        throw new IOException("Malformed varint");
    }
}
