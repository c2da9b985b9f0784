/*
 * Logging sink for errors, plain or with a float score.
 */
package app.core;

public interface ErrorLogger {
    void logError(String str, Throwable th);

    void logWithScore(Throwable th, String str, float f);
}
