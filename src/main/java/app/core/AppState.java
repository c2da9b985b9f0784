package app.core;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

/**
 * Process-wide state of the app: whether it is in the foreground, and values kept for the whole
 * process.
 */
public final class AppState {
    /** The process name once read, for later readers (AppInfoUtils). */
    public static volatile String cachedProcessName;

    private AppState() {
    }

    /** True while no activity of the app is started (the process lifecycle is below STARTED). */
    public static boolean isAppInBackground() {
        return !ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
    }
}
