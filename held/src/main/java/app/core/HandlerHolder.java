/*
 * Pairs a Handler with the Pipeline2 callback it serves, plus a mutable scheduled flag that starts
 * false.
 */
package app.core;

import android.os.Handler;

public final class HandlerHolder {
    public final Pipeline2 callback;
    public final Handler handler;
    public boolean scheduled;

    public HandlerHolder(Handler handler, Pipeline2 callback) {
        this.handler = handler;
        this.callback = callback;
    }
}
