/*
 * Reports whether Android system tracing is enabled, via Trace.isEnabled.
 */
package app.core;

import android.os.Trace;

public abstract class TraceUtil {
    public static boolean isTraceEnabled() {
        return Trace.isEnabled();
    }
}
