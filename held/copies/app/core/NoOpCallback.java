/*
 * Singleton ErrorHandler whose accept always throws the exception StringFormat.error builds from
 * the first argument, ignoring the second.
 */
package app.core;

public final class NoOpCallback implements ErrorHandler {
    public static final NoOpCallback INSTANCE = new NoOpCallback();

    static {
        AnalyticsLogger.describe("messagingClientEventExtension");
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        throw StringFormat.error(obj);
    }
}
