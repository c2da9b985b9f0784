package app.core;

import android.util.Log;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Records failures that the app catches and goes on from (a service that could not start, a
 * callback that threw), by area: each is written to the log, and the last one of each area is
 * kept in entries.
 */
public final class DiagnosticLog {
    public static final ConcurrentHashMap<String, String> entries = new ConcurrentHashMap<>();

    private DiagnosticLog() {
    }

    public static void record(String area, Throwable error, String details) {
        String message = (error != null ? error.toString() : "") + (details != null ? " " + details : "");
        entries.put(area, message);
        Log.w("DiagnosticLog", area + ": " + message, error);
    }

    public static void log(String area, Throwable error, String details) {
        record(area, error, details);
    }

    public static void report(String area, Throwable error, String details) {
        record(area, error, details);
    }
}
