/*
 * Executor that runs each task by posting it to an Android Handler. kind only decides whether a
 * failed post is reported.
 */
package app.core;

import android.os.Handler;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class HandlerExecutor implements Executor {

    public final Handler handler;
    public final int kind;

    /**
     * task is not kept, and executors built this way always use kind 3.
     */
    public HandlerExecutor(Object task, Handler handler) {
        this.kind = 3;
        this.handler = handler;
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (this.kind) {
            case 0:
                // Only kind 0 calls getClass, which throws early on a null runnable. It also turns
                // a false result from post, which is returned when the handler's looper is
                // quitting, into a RejectedExecutionException.
                runnable.getClass();
                Handler handler = this.handler;
                if (!handler.post(runnable)) {
                    throw new RejectedExecutionException(handler + " is shutting down");
                }
                return;
            case 1:
                this.handler.post(runnable);
                return;
            case 2:
                this.handler.post(runnable);
                return;
            case 3:
                this.handler.post(runnable);
                return;
            case 4:
                this.handler.post(runnable);
                return;
            default:
                this.handler.post(runnable);
                return;
        }
    }

    public HandlerExecutor(Handler handler, int kind) {
        this.kind = kind;
        this.handler = handler;
    }
}
