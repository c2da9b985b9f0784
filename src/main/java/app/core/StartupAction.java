/*
 * Zero-argument action whose behavior depends on kind. It can stop the streamer and log any
 * failure, report whether audio is unmuted, stop the streamer and let failures propagate, or
 * release the video encoder and ignore failures. Kinds outside 0 to 3 behave like 2.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import android.util.Log;
import kotlin.Unit;
import kotlin.ResultKt;

public final class StartupAction implements Function0 {
    public final int kind;
    public final DirectStreamer streamer;

    public StartupAction(DirectStreamer streamer, int kind) {
        this.kind = kind;
        this.streamer = streamer;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Object outcome;
                DirectStreamer directStreamer = this.streamer;
                // Any Throwable from stop is wrapped as a failure result and logged as an error,
                // never rethrown, so this case always returns Unit.
                try {
                    directStreamer.stop();
                    outcome = Unit.INSTANCE;
                } catch (Throwable th) {
                    outcome = ResultKt.createFailure(th);
                }
                Throwable failure = KResult.getFailure(outcome);
                if (failure != null) {
                    Log.e("EcoDirect", "", failure);
                }
                return Unit.INSTANCE;
            case 1:
                return Boolean.valueOf(!this.streamer.audioMuted);
            case 2:
                this.streamer.stop();
                return Unit.INSTANCE;
            case 3:
                DirectBaseMirroring directBaseMirroring = this.streamer;
                // A failure from getVideoEncoder or release is wrapped and discarded, so this case
                // also returns Unit.
                try {
                    directBaseMirroring.getVideoEncoder().release();
                } catch (Throwable th) {
                    ResultKt.createFailure(th);
                }
                return Unit.INSTANCE;
            default:
                this.streamer.stop();
                return Unit.INSTANCE;
        }
    }
}
