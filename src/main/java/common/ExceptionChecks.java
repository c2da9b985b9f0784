package common;

import android.app.ForegroundServiceStartNotAllowedException;
import android.os.Build;

/** Tells the foreground-service start refusals of API 31+ apart from other failures. */
public final class ExceptionChecks {
    private ExceptionChecks() {
    }

    public static boolean isForegroundStartNotAllowed(Throwable error) {
        return Build.VERSION.SDK_INT >= 31 && error instanceof ForegroundServiceStartNotAllowedException;
    }
}
