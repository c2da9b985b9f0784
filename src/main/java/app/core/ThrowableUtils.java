package app.core;

import java.util.Locale;

public abstract class ThrowableUtils {

    /**
     * The messages of the error and its causes (at most 8, so a looping chain cannot stall the
     * walk), or the class name where a message is missing, joined by " | " and lower-cased. Used
     * for substring checks such as MirrorSession's codec-contention markers.
     */
    public static String fullMessage(Throwable error) {
        StringBuilder sb = new StringBuilder();
        Throwable current = error;
        for (int i = 0; current != null && i < 8; i++) {
            if (sb.length() > 0) {
                sb.append(" | ");
            }
            String message = current.getMessage();
            sb.append(message != null ? message : current.getClass().getSimpleName());
            Throwable cause = current.getCause();
            current = cause == current ? null : cause;
        }
        return sb.toString().toLowerCase(Locale.ROOT);
    }
}
