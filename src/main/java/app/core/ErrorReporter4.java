/*
 * Logging contract with four severity levels, each taking a tag, a throwable and a message.
 */
package app.core;

public interface ErrorReporter4 {
    void debug(String tag, Throwable throwable, String message);

    void error(String tag, Throwable throwable, String message);

    void info(String tag, Throwable throwable, String message);

    void warning(String tag, Throwable throwable, String message);
}
