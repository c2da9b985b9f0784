// Stand-in for com.amazon.whisperlink.util.Log (WhisperLink SDK, no Maven coordinates): the SDK's static
// logger, with only the members the app's WhisperLink code calls. Each log call takes a tag and, in
// either order, a message and an optional error; it is written to android.util.Log. Metrics are
// recorded nowhere.
package com.amazon.whisperlink.util;

public class Log {

    /** The handler the platform installs at start; this stand-in writes every entry to android.util.Log itself. */
    public static Object logHandler;

    public static void debug(String tag, Object first, Object second) {
        write(android.util.Log.DEBUG, tag, first, second);
    }

    public static void info(String tag, Object first, Object second) {
        write(android.util.Log.INFO, tag, first, second);
    }

    public static void i(String tag, Object first, Object second) {
        write(android.util.Log.INFO, tag, first, second);
    }

    public static void log(String tag, Object first, Object second) {
        write(android.util.Log.INFO, tag, first, second);
    }

    public static void warning(String tag, Object first, Object second) {
        write(android.util.Log.WARN, tag, first, second);
    }

    public static void warn(String tag, Object first, Object second) {
        write(android.util.Log.WARN, tag, first, second);
    }

    public static void error(String tag, Object first, Object second) {
        write(android.util.Log.ERROR, tag, first, second);
    }

    public static void e(String tag, Object first, Object second) {
        write(android.util.Log.ERROR, tag, first, second);
    }

    /** A metric event (name, event type, value); recorded nowhere. */
    public static void metric(String name, int type, double value) {
    }

    public static void record(String name, int type, double value) {
    }

    public static void recordMetric(String name, int type, double value) {
    }

    public static void logTiming(String name, int type, double value) {
    }

    private static void write(int priority, String tag, Object first, Object second) {
        String message = first instanceof String ? (String) first : second instanceof String ? (String) second : null;
        Throwable error = first instanceof Throwable ? (Throwable) first : second instanceof Throwable ? (Throwable) second : null;
        if (error != null) {
            message = message + '\n' + android.util.Log.getStackTraceString(error);
        }
        android.util.Log.println(priority, tag, String.valueOf(message));
    }
}
