/*
 * Continuation that passes the state through unless its result is 402; on 402 it starts a new task
 * from the stored context, intent and flag and chains a follow-up.
 */
package app.core;

import android.content.Context;
import android.content.Intent;

public final class ChannelRetryCallback implements TaskContinuation {

    public final boolean flag;
    public final Context context;
    public final Intent intent;

    public ChannelRetryCallback(final Context context, final Intent intent, final boolean flag) {
        this.context = context;
        this.intent = intent;
        this.flag = flag;
    }

    @Override
    public final Object handleResult(final RemoteConfigState copy) {
        // The cast and unboxing throw if the result is null or not an Integer.
        if (((Integer)copy.getResult()) != 402) {
            return copy;
        }

        return ItemChatCtaBinding.start(context, intent, flag)
                .continueWith(new TaskExecutor(2), new FfmpegLogCallback(2));

    }
}
