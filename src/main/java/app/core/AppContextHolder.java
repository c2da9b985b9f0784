package app.core;

import android.content.Context;

/**
 * The application context, set by the splash screen at start, for code that has no Context of
 * its own (for example to send a broadcast).
 */
public final class AppContextHolder {
    public static volatile Context context;

    private AppContextHolder() {
    }
}
