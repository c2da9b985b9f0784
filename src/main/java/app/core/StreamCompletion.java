package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs when a low-latency TsStreamServer response body has ended: its FrameBuffer is closed, which
 * hands the lost response to the server (the FrameBuffer's exit task, DeviceReconnectTask, for
 * the same write token) unless a newer response already retired it.
 */
public final class StreamCompletion implements Function0 {
    public final FrameBuffer input;
    public final TsStreamServer server;
    public final long token;

    public StreamCompletion(FrameBuffer input, TsStreamServer server, long token) {
        this.input = input;
        this.server = server;
        this.token = token;
    }

    @Override
    public Object invoke() {
        this.input.close();
        return Unit.INSTANCE;
    }
}
