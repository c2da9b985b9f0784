package app.core;

/**
 * The reconnect grace check that DeviceReconnectTask schedules (kind 4) on TsStreamServer's
 * "TsReconnectGrace" scheduler 5 seconds after a low-latency response was lost. If the receiver
 * has not come back by then, that is, the server still runs, the lost session is still the
 * current one and no new response has arrived, streaming is stopped. Otherwise nothing happens.
 */
public final class ServerTask implements Runnable {
    public final TsStreamServer server;
    public final long sessionId;
    public final int kind;

    public ServerTask(TsStreamServer server, long sessionId, int kind) {
        this.server = server;
        this.sessionId = sessionId;
        this.kind = kind;
    }

    @Override
    public final void run() {
        TsStreamServer tsStreamServer = this.server;
        if (tsStreamServer.running.get() && tsStreamServer.pipeBuffer.isCurrentWrite(this.sessionId)
                && tsStreamServer.activeResponse.get() == null) {
            tsStreamServer.stopStreaming();
        }
    }
}
