package app.core;

import android.util.Log;

/**
 * DirectStreamer's error callbacks. Kind 0: the fMP4 output writer (OutputQueue) failed to write
 * to the output pipe, which is a muxer error of the session (logMuxError decides whether it stops
 * it). Kind 1: the stream server's error callback; the session is stopped.
 */
public final class CallbackRunnable2 implements ErrorListener {
    public final DirectStreamer streamer;
    public final int kind;

    public CallbackRunnable2(DirectStreamer streamer, int kind) {
        this.streamer = streamer;
        this.kind = kind;
    }

    @Override
    public void onError(Exception e) {
        if (this.kind == 0) {
            this.streamer.logMuxError("writer: " + e);
        } else {
            Log.e("EcoDirect", "stream server error", e);
            this.streamer.stop();
        }
    }
}
