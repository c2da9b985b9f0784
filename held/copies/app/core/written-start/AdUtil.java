package app.core;

import android.os.Looper;
import android.util.Log;

/**
 * The ads SDK's checks and log lines used around its listener calls.
 */
public final class AdUtil {
    private static final String TAG = "Ads";

    private AdUtil() {
    }

    /** Throws IllegalStateException with message unless called on the main thread. */
    public static void checkMainThread(String message) {
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            throw new IllegalStateException(message);
        }
    }

    public static void logDebug(String message) {
        Log.d(TAG, message);
    }

    public static void logWarning(String message, Throwable error) {
        Log.w(TAG, message, error);
    }
}
