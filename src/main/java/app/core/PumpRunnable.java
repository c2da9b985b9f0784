package app.core;

import java.io.BufferedInputStream;

/**
 * TsStreamServer's pump thread ("TsPumpThread", kind 11): copies the encoder's output pipe
 * (tsInput, read through a bufferSize buffer in chunkSize chunks) into pipeBuffer while the server
 * runs. In low-latency mode the bytes go through syncClock (the fMP4 fragment parser), whose
 * sinks queue whole fragments; otherwise each chunk is queued as read. It ends at end of stream
 * (the writer closed the pipe), on a read error, or once the server stops; on every exit the
 * buffer is closed so a waiting response stream is not left blocked, and the pipe is closed.
 */
public final class PumpRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public PumpRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        TsStreamServer server = (TsStreamServer) this.target;
        BufferedInputStream input = new BufferedInputStream(server.tsInput, server.bufferSize);
        byte[] chunk = new byte[server.chunkSize];
        try {
            while (server.running.get()) {
                int n = input.read(chunk);
                if (n < 0) {
                    break;
                }
                if (n == 0) {
                    continue;
                }
                Mp4FragmentParser parser = server.syncClock;
                if (parser != null) {
                    parser.appendBytes(n, chunk);
                } else {
                    server.pipeBuffer.write(chunk, n, null);
                }
            }
        } catch (Exception e) {
            // A read error (the pipe closed under a stop, or the encoder died) ends the pump.
        } finally {
            server.pipeBuffer.close();
            try {
                input.close();
            } catch (Exception e) {
            }
        }
    }
}
