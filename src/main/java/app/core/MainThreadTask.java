package app.core;

import android.widget.Toast;

/**
 * Posted to the main looper by MirrorSession.showToast: kind 1 shows the string resource as a long
 * toast with the session's context. A failing toast is swallowed.
 */
public final class MainThreadTask implements Runnable {
    public final int resId;
    public final int kind;
    public final MirrorSession session;

    public MainThreadTask(int resId, int kind, MirrorSession session) {
        this.resId = resId;
        this.kind = kind;
        this.session = session;
    }

    @Override
    public final void run() {
        try {
            Toast.makeText(this.session.context, this.resId, Toast.LENGTH_LONG).show();
        } catch (Throwable e) {
            kotlin.ResultKt.createFailure(e);
        }
    }
}
