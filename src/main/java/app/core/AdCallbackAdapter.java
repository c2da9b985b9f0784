package app.core;

import android.app.Activity;

/**
 * Delivers an in-house ad's results for the screen that holds the ad (kind 7: the list-of-apps
 * screen). Results that arrive once that screen is finishing are dropped.
 */
public final class AdCallbackAdapter {
    public final int kind;
    public final Object host;

    public AdCallbackAdapter(int kind, Object host) {
        this.kind = kind;
        this.host = host;
    }

    public final void post(AdRunnable runnable) {
        if (this.host instanceof Activity && ((Activity) this.host).isFinishing()) {
            return;
        }
        runnable.run();
    }
}
